package com.xm.ark.adcore.core;

public class SceneAdSdk extends AdCoreConfig {
}
