/*
 * Server ecpm configuration with two sortable lists, one keyed by ad source and position id and
 * one by position type; ecpm values are kept as strings.
 */
package com.xm.ark.adcore.ad.data;

import java.util.List;

/**
 * 服务器下发的 ecpm 配置: 按广告源与广告源id, 以及按广告位类型
 */
public class EcpmConfig {

    public List<SourceEcpm> sourceEcpmList;

    public List<PositionEcpm> positionEcpmList;

    public static class SourceEcpm implements Comparable<SourceEcpm> {
        public String adSource;
        public String positionId;
        public String ecpm;

        @Override
        public int compareTo(SourceEcpm other) {
            // String.valueOf sorts null fields as the text "null" instead of throwing; equal
            // sources are ordered by position id.
            int bySource = String.valueOf(adSource).compareTo(String.valueOf(other.adSource));
            return bySource != 0 ? bySource : String.valueOf(positionId).compareTo(String.valueOf(other.positionId));
        }
    }

    public static class PositionEcpm implements Comparable<PositionEcpm> {
        public int positionType;
        public String ecpm;

        @Override
        public int compareTo(PositionEcpm other) {
            // Ascending by position type.
            return Integer.compare(positionType, other.positionType);
        }
    }
}
