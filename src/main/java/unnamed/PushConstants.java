/*
 * Groups the push module's constants into nested interfaces: storage keys for new, all, deleted
 * and updated message records; the main page route; two separate 0/1 code pairs for message source
 * and click-data type; relative API paths for posting, reading and checking push IDs; and the
 * preference key for push state. The two code pairs share the same values, so a bare 0 or 1 is
 * only meaningful together with the group it came from. The API paths have no leading slash.
 */
package unnamed;

/**
 * 推送模块用到的常量
 */
public interface PushConstants {

    /**
     * 消息  key
     */
    interface MessageKeys {
        /**
         * 保存新消息的字段key
         */
        String NEW_KEY = "key_new_message_info";
        /**
         * 保存消息全部的字段key
         */
        String ALL_KEY = "key_all_message_info";
        /**
         * 保存标记为删除的消息字段key
         */
        String DELETE_KEY = "key_delete_message_info";
        /**
         * 保存标记为更新字段的消息key
         */
        String UPDATE_KEY = "key_update_message_info";
    }

    /**
     * 路由
     */
    interface MainPageRoute {

        /**
         * 主界面路由地址
         */
        String MAIN_PAGE_PATH = "/main/MainPage";

    }

    /**
     * 消息来源的区分
     */
    interface ModeCodes {
        /**
         * 第一种模式的代号
         */
        int CODE_FIRST = 0;
        /**
         * 第二种模式的代号
         */
        int CODE_SECOND = CODE_FIRST + 1;
    }

    /**
     * 点击数据的消息的类型  接口
     */
    interface StateCodes {
        /**
         * 第一种类型的代号
         */
        int CODE_FIRST = 0;
        /**
         * 第二种类型的代号
         */
        int CODE_SECOND = CODE_FIRST + 1;
    }

    /**
     * 推送消息的post接口
     */
    interface PushApiPaths {
        /**
         * post接口路径
         */
        String POST_PATH = "push-service-api/api/pushId/post";
        /**
         * pushId路径
         */
        String PUSH_ID_PATH = "tool-step-service/api/pushId";
        /**
         * checkCs接口路径
         */
        String CHECK_CS_PATH = "push-service-api/api/pushId/checkCS";
    }


    /**
     * SharePress中存放key的类
     */
    interface PushStateKeys {

        /**
         * Data already saved under this literal key is only found again if the spelling stays
         * exactly the same.
         */
        String STATE = "push_state";
    }
}
