/*
 * Maps a bidding response JSON through fastjson annotations: a token, a no-bid reason and seat
 * bids, each seat holding bids with a price and notice and loss URLs. Fields without @JSONField
 * bind by their own names.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class BidResponse {

    public static class SeatBid {

        public static class Bid {
            @JSONField(name = "price")
            public String price;
            @JSONField(name = "nurl")
            public String noticeUrl;
            @JSONField(name = "lurl")
            public String lossUrl;
            public String bidToken;
            public String bidExtra;
        }

        @JSONField(name = "bid")
        public List<Bid> bids;
    }

    @JSONField(name = "nbr")
    public String noBidReason;

    public String requestId;

    public String code;

    @JSONField(name = "token")
    public String token;

    @JSONField(name = "seatbid")
    public List<SeatBid> seatBids;
}
