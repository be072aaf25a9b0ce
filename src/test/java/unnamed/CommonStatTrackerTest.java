package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.mtl.appmonitor.AppMonitor;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;

/** The one statistics helper hands every kind of record on to the monitor SDK. */
public class CommonStatTrackerTest {

    @Before
    public void clear() {
        AppMonitor.clearRecorded();
    }

    @Test
    public void stagesAlarmsAndCountersReachTheMonitor() {
        StatTracker.register("TMPhotoSearch", "PhotoSearchResult", Arrays.asList("load", "search"));
        StatTracker.statBegin("TMPhotoSearch", "PhotoSearchResult", "load");
        StatTracker.statEnd("TMPhotoSearch", "PhotoSearchResult", "load");
        StatTracker.commitFail("PhotoSearchResult", "PhotoSearchResult", "30013", "NO_NETWORK_ERROR");
        StatTracker.commitSuccess("PhotoSearchTake", "PhotoAlbumAvailable");
        StatTracker.commit("TMPhotoSearch", "PhotoSearchMirror", "tfskey", 1.0);

        assertEquals(Arrays.asList(
                "register|TMPhotoSearch|PhotoSearchResult|[load, search]|null",
                "stat.begin|TMPhotoSearch|PhotoSearchResult|load",
                "stat.end|TMPhotoSearch|PhotoSearchResult|load",
                "alarm.fail|PhotoSearchResult|PhotoSearchResult|30013|NO_NETWORK_ERROR",
                "alarm.success|PhotoSearchTake|PhotoAlbumAvailable",
                "counter|TMPhotoSearch|PhotoSearchMirror|tfskey|1.0"), AppMonitor.recorded());
    }

    @Test
    public void dimensionsAndMeasuresGoWithTheNextCommitOnly() {
        StatTracker.setDimension("h5result", "1");
        StatTracker.setMeasure("h5init", 120);
        StatTracker.statCommit("PhotoSearch", "PhotoSearchResult");
        StatTracker.statCommit("PhotoSearch", "PhotoSearchScan");

        assertEquals(Arrays.asList(
                "stat.commit|PhotoSearch|PhotoSearchResult|{h5result=1}|{h5init=120.0}",
                "stat.commit|PhotoSearch|PhotoSearchScan|{}|{}"), AppMonitor.recorded());
    }
}
