// Stand-in for the ByteDance/Pangle ad SDK (com.bytedance.sdk.openadsdk, not served; needs a device and the vendor's ad server).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {

    int VERTICAL = 1;

    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
