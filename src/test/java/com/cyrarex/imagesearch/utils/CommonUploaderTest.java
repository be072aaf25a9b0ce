/*
 * Runs the upload helper against a local SearchService and checks the messages it posts to a
 * main-looper handler and the entries it writes to the monitor. Before each test a fresh service
 * is started, the string its start() returns is published under ServiceHost.PROPERTY, and the
 * monitor's recorded entries are cleared. After each test the service is stopped and the property
 * removed. Results arrive from the upload thread, so awaitResult pumps the main looper and scans
 * the captured messages, while awaitRecord polls the monitor's record list.
 */
package com.cyrarex.imagesearch.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alibaba.mtl.appmonitor.AppMonitor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.SearchService;
import standin.ServiceHost;

/** The one uploader posts the upload result to the screen's handler, against the stand-in service. */
@RunWith(RobolectricTestRunner.class)
public class CommonUploaderTest {

    private SearchService service;
    /**
     * Messages in the order the handler received them; each is copied with Message.obtain because
     * the looper recycles a message once handleMessage returns.
     */
    private final List<Message> messages = new ArrayList<Message>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }
    };

    @Before
    public void startService() throws Exception {
        service = new SearchService();
        // The property must be set before handle or startUploadImage is called, since the
        // service's recorded requests are read back afterwards.
        System.setProperty(ServiceHost.PROPERTY, service.start());
        // The recorded entries live outside this instance, so without clearing, an assertion could
        // match an entry left by an earlier test.
        AppMonitor.clearRecorded();
    }

    @After
    public void stopService() {
        service.stop();
        System.clearProperty(ServiceHost.PROPERTY);
    }

    /** Runs the main looper until a result (30000 or 30001) has arrived. */
    private Message awaitResult() throws InterruptedException {
        // Up to 200 rounds of idle plus a 25 ms sleep gives about 5 seconds; idle runs whatever
        // has been posted to the main looper so far, and messages with other codes are passed
        // over.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Message m : messages) {
                if (m.what == 30000 || m.what == 30001) {
                    return m;
                }
            }
            Thread.sleep(25);
        }
        throw new AssertionError("no upload result, got " + messages.size() + " messages");
    }

    /** The monitor records are written on the upload thread right after the message is sent. */
    private void awaitRecord(String record) throws InterruptedException {
        // 200 polls of 10 ms, about 2 seconds; when the entry never appears, the assertion prints
        // the whole record list as its message.
        for (int i = 0; i < 200 && !AppMonitor.recorded().contains(record); i++) {
            Thread.sleep(10);
        }
        assertTrue(AppMonitor.recorded().toString(), AppMonitor.recorded().contains(record));
    }

    private File picture() throws Exception {
        File file = File.createTempFile("scan_tmp_image", ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        // Eight bytes are written so the temp file exists and is not empty.
        out.write(new byte[] {(byte) 0xff, (byte) 0xd8, 1, 2, 3, 4, (byte) 0xff, (byte) 0xd9});
        out.close();
        return file;
    }

    @Test
    public void uploadedFileComesBackAsKeyAndUrl() throws Exception {
        new MtopFileUploader("imgsearch_scan").handle(picture().getAbsolutePath(), handler);

        Message result = awaitResult();
        assertEquals(30000, result.what);
        Map<?, ?> map = (Map<?, ?>) result.obj;
        String url = (String) map.get("url");
        assertTrue(url, url.startsWith("http://img.shop.example/files/"));
        // The key must equal the URL's last path segment, e.g. a URL ending in "/files/abc" must
        // carry tfsKey "abc".
        assertEquals(url.substring(url.lastIndexOf('/') + 1), map.get("tfsKey"));
        // The first message handled carries 31000 and comes ahead of the result.
        assertEquals(31000, messages.get(0).what);
        assertEquals("imgsearch_scan", service.requests().get(0).params.get("bizCode"));
        // The record is written after the result message is sent, so it may still be missing when
        // awaitResult returns.
        awaitRecord("alarm.success|PhotoSearchResult|PhotoSearchResult");
        assertTrue(AppMonitor.recorded().contains("stat.end|TMPhotoSearch|PhotoSearchResult|upload_image_okay"));
    }

    @Test
    public void failedUploadCarriesItsErrorCodeOnBothEntries() throws Exception {
        // A path with no file makes the upload fail, and the failure message carries the code
        // string as its obj.
        new MtopFileUploader("imgsearch").handle("/no/such/picture.jpg", handler);
        Message result = awaitResult();
        assertEquals(30001, result.what);
        assertEquals("FILE_NOT_FOUND", result.obj);
        awaitRecord("alarm.fail|PhotoSearchResult|PhotoSearchResult|30020|FILE_NOT_FOUND");

        // The older entry (region search screen) shows the failure message's text.
        messages.clear();
        MtopFileUploader uploader = new MtopFileUploader();
        uploader.setMessageHandler(handler);
        uploader.startUploadImage("/no/such/picture.jpg");
        result = awaitResult();
        assertEquals(30001, result.what);
        assertEquals("FILE_NOT_FOUND", result.obj);
    }
}
