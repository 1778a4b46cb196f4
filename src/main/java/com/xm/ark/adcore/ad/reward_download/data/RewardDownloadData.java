/*
 * An empty data type with no fields or methods of its own.
 */
package com.xm.ark.adcore.ad.reward_download.data;

public class RewardDownloadData {
}
