// Stand-in for the makeup SDK's MakeupModel (not the real one): one makeup item to apply.
package com.taobao.common.makeup;

import java.util.Map;

public class MakeupModel {
    public String cspuId;
    public float weight;
    public Map<String, String> attributes;

    @Override
    public String toString() {
        return "MakeupModel[cspuId=" + cspuId + ", weight=" + weight + ", attributes=" + attributes + "]";
    }
}
