// Stand-in infrastructure (not part of the product): the search-service stand-in's item catalogue,
// read from stubs/standin/catalogue.json (or the file named by system property
// "imagesearch.catalogue", or the class-path resource standin/catalogue.json). Search handlers
// pick their answers from it.
package standin;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class Catalogue {

    /** One catalogue item. */
    public static final class Item {
        public String id;
        public String title;
        public String price;
        public String categoryId;
        public String picture;
        public String url;
    }

    private final List<Item> items;

    Catalogue(List<Item> items) {
        this.items = Collections.unmodifiableList(new ArrayList<Item>(items));
    }

    static Catalogue load() throws IOException {
        InputStream in = null;
        String named = System.getProperty("imagesearch.catalogue");
        if (named != null) {
            in = new FileInputStream(named);
        } else if (new File("stubs/standin/catalogue.json").isFile()) {
            in = new FileInputStream("stubs/standin/catalogue.json");
        } else {
            in = Catalogue.class.getClassLoader().getResourceAsStream("standin/catalogue.json");
        }
        if (in == null) {
            throw new IOException("catalogue.json not found (run from the project directory or set imagesearch.catalogue)");
        }
        String text = new String(Http.readAll(in), StandardCharsets.UTF_8);
        List<Item> list = new Gson().fromJson(text, new TypeToken<List<Item>>() { }.getType());
        return new Catalogue(list);
    }

    public List<Item> items() {
        return items;
    }

    public Item byId(String id) {
        for (Item item : items) {
            if (item.id.equals(id)) {
                return item;
            }
        }
        return null;
    }

    public List<Item> inCategory(String categoryId) {
        List<Item> list = new ArrayList<Item>();
        for (Item item : items) {
            if (item.categoryId.equals(categoryId)) {
                list.add(item);
            }
        }
        return list;
    }

    /** The category ids in catalogue order, each once. */
    public List<String> categories() {
        List<String> list = new ArrayList<String>();
        for (Item item : items) {
            if (!list.contains(item.categoryId)) {
                list.add(item.categoryId);
            }
        }
        return list;
    }

    /**
     * The items ordered by closeness to a seed (e.g. an uploaded file's key plus region): the same
     * seed always gives the same order, different seeds give different orders.
     */
    public List<Item> rankedFor(final String seed) {
        List<Item> list = new ArrayList<Item>(items);
        Collections.sort(list, new Comparator<Item>() {
            @Override
            public int compare(Item a, Item b) {
                return score(seed, a).compareTo(score(seed, b));
            }
        });
        return list;
    }

    private static String score(String seed, Item item) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest((seed + "#" + item.id).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return item.id;
        }
    }
}
