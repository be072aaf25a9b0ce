package com.cyrarex.feimagesearch.scan;

import java.util.ArrayList;
import java.util.List;

/**
 * The measures and dimensions of the scan performance point, registered once per scan screen.
 */
class InitTimeoutTask {

    static List<String> getMeasureSet() {
        List<String> measures = new ArrayList<String>();
        measures.add("load");
        measures.add("file_size");
        measures.add("h5init");
        measures.add("h5mtop");
        measures.add("h5render");
        return measures;
    }

    static List<String> getDimensionSet() {
        List<String> dimensions = new ArrayList<String>();
        dimensions.add("h5error");
        dimensions.add("h5result");
        return dimensions;
    }
}
