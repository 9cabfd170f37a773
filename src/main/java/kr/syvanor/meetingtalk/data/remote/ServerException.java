/*
 * Carries a failed server response as an exception: result holds the response's result type and
 * the message holds the error name. The type checks sort results into groups, and
 * ErrorCode.fromName turns the error name into one of 24 enum constants for ApiObserver to act on.
 */
package kr.syvanor.meetingtalk.data.remote;

public final class ServerException extends Exception {
    /**
     * Public and mutable; null makes every is-check below return false.
     */
    public String result = null;

    /**
     * type becomes result and msg becomes the message that fromName later matches.
     */
    public ServerException(String type, String msg) {
        super(msg);
        this.result = type;
    }

    /**
     * True for the exact, case-sensitive strings "fail" or "block".
     */
    public final boolean isFailOrBlocked() {
        return result != null && (result.equals("fail") || result.equals("block"));
    }

    public final boolean isProcessing() {
        return result != null && result.equals("process");
    }

    public final boolean isRegistering() {
        return result != null && result.equals("register");
    }

    /**
     * Each constant stores a number from 1 to 24, but lookup goes by name through fromName.
     */
    public enum ErrorCode {
        err_overflow(1),
        err_need_point(2),
        err_exist_chat_room(3),
        err_need_heart(4),
        err_exit(5),
        err_block_word(6),
        err_same_id(7),
        err_no_chat_room(8),
        err_not_allow(9),
        err_user_block(10),
        err_already_point(11),
        err_verify_point(12),
        err_no_reward(13),
        err_already_reward(14),
        err_nickname_block(15),
        err_nickname_exists(16),
        err_id_exists(17),
        err_refunding(18),
        err_peer_exit(19),
        err_no_present(20),
        err_no_sul(21),
        err_less_users(22),
        err_not_accept(23),
        err_not_accept_pay(24);

        /**
         * The number is stored and read nowhere in this file.
         */
        private int code;

        ErrorCode(int code) {
            this.code = code;
        }

        /**
         * err must be non-null, since equals is called on it. The match is exact and
         * case-sensitive, and any unmatched name, e.g. "Overflow", returns err_same_id.
         */
        public static ErrorCode fromName(String err) {
            if (err.equals("overflow"))
                return err_overflow;
            else if (err.equals("need_point"))
                return err_need_point;
            else if (err.equals("exist_chat_room"))
                return err_exist_chat_room;
            else if (err.equals("need_heart"))
                return err_need_heart;
            else if (err.equals("exit"))
                return err_exit;
            else if (err.equals("block_word"))
                return err_block_word;
            else if (err.equals("same_id"))
                return err_same_id;
            else if (err.equals("no_chat_room"))
                return err_no_chat_room;
            else if (err.equals("not_allow"))
                return err_not_allow;
            else if (err.equals("user_block"))
                return err_user_block;
            else if (err.equals("already_point"))
                return err_already_point;
            else if (err.equals("verify_point"))
                return err_verify_point;
            else if (err.equals("no_reward"))
                return err_no_reward;
            else if (err.equals("already_reward"))
                return err_already_reward;
            else if (err.equals("nickname_block"))
                return err_nickname_block;
            else if (err.equals("nickname_exists"))
                return err_nickname_exists;
            else if (err.equals("id_exists"))
                return err_id_exists;
            else if (err.equals("refunding"))
                return err_refunding;
            else if (err.equals("refunding"))
                return err_refunding;
            else if (err.equals("peer_exit"))
                return err_peer_exit;
            else if (err.equals("no_present"))
                return err_no_present;
            else if (err.equals("no_sul"))
                return err_no_sul;
            else if (err.equals("less_users"))
                return err_less_users;
            else if (err.equals("not_accept"))
                return err_not_accept;
            else if (err.equals("not_accept_pay"))
                return err_not_accept_pay;
            else return err_same_id;
        }
    }
}
