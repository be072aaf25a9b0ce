// Stand-in for the makeup SDK's material item model (not the real one): one makeup item to apply.
package com.taobao.common.model;

import java.util.Map;

public class IMaterialItemModel {
    public String id;
    public float weight;
    public Map<String, String> extra;

    @Override
    public String toString() {
        return "IMaterialItemModel[id=" + id + ", weight=" + weight + ", extra=" + extra + "]";
    }
}
