// Search-service stand-in endpoint (stubs): catalogue pictures, GET /imgextra/.../<name>[_WxH][.ext].
// The answer is a PNG whose colour is made from the picture's name (catalogue item id), at the
// size the name asks for (default 240x240).
package standin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PictureHandler extends ServiceHandler {

    private static final Pattern SIZE = Pattern.compile("_(\\d{1,4})x(\\d{1,4})");

    @Override
    protected void serve(Call call) throws Exception {
        String name = call.path().substring(call.path().lastIndexOf('/') + 1);
        int width = 240;
        int height = 240;
        Matcher m = SIZE.matcher(name);
        if (m.find()) {
            width = Math.max(1, Math.min(1024, Integer.parseInt(m.group(1))));
            height = Math.max(1, Math.min(1024, Integer.parseInt(m.group(2))));
        }
        String base = name.replaceAll("[_.].*$", "");
        int rgb = base.hashCode() & 0xffffff;
        call.reply(200, "image/png", Png.solid(width, height, rgb));
    }
}
