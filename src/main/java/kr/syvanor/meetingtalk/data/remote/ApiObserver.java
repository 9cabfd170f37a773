/*
 * Subscribes to a flow of API responses and turns each one into a success or failure state,
 * showing failures to the user as toasts or dialogs. onNext inspects BaseModel results and sets
 * state, value and error; onError records the throwable; both show the failure unless the byte
 * constructor turned display off. Subclasses read state, value and error in onComplete, which
 * onError calls directly and the stream calls after success. showError maps a ServerException's
 * message through ServerException.ErrorCode.fromName to a screen action and maps other throwables
 * to generic toasts.
 */
package kr.syvanor.meetingtalk.data.remote;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import retrofit2.HttpException;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.CustomAlertDialog;
import kr.syvanor.meetingtalk.app.MyApplication;
import kr.syvanor.meetingtalk.app.pay.WalletActivity;
import kr.syvanor.meetingtalk.app.photo.MyPhotoActivity;
import kr.syvanor.meetingtalk.data.model.BaseModel;
import kr.syvanor.meetingtalk.util.ToastUtil;

public class ApiObserver<T> extends io.reactivex.subscribers.DisposableSubscriber<T> {
    /**
     * 0 until a signal arrives, 1 after a successful response, 2 after an error or a failed
     * response.
     */
    protected int state = 0;
    protected T value;
    /**
     * Only the byte constructor clears this flag.
     */
    private boolean showErrors = true;
    /**
     * For a BaseModel this is set even on success, so subclasses should check state rather than
     * error being non-null.
     */
    protected Throwable error = null;
    Context context;

    public ApiObserver(Context context) {
        this.context = context;
    }

    /**
     * The byte argument's value is never read; choosing this overload is what silences error
     * display.
     */
    public ApiObserver(Context context, byte result) {
        showErrors = false;
        this.context = context;
    }

    /**
     * On error, stores the throwable, optionally shows it, then calls onComplete(), which the
     * stream itself calls after a success.
     */
    @Override
    public final void onError(Throwable error) {
        // Marks failure before onComplete runs so the hook sees state 2.
        state = 2;
        this.error = error;

        if (showErrors)
            showError(error);

        onComplete();
    }

    @Override
    public final void onNext(T value) {
        // state starts at 2 and drops to 1 only when the checks below prove success.
        this.value = value;
        state = 2;

        if (value instanceof BaseModel) {
            BaseModel model = (BaseModel) value;
            // The model's result becomes the exception type and its msg becomes the message that
            // showError later matches to an ErrorCode.
            error = new ServerException(model.getResult(), model.getMsg());
            // A null result counts as success; otherwise only the exact string "success" does,
            // e.g. "fail" leaves state 2 and the error is shown.
            if (model.getResult() != null) {
                ServerException exception = (ServerException) error;
                if (exception.result != null && exception.result.equals("success"))
                    state = 1;
            } else
                state = 1;
        }

        // Each onNext runs this check separately, so a failing response is shown once per emitted
        // item.
        if (state == 2 && showErrors)
            showError(error);
    }

    /**
     * Hook that runs after onError and after a completed success.
     */
    @Override
    public void onComplete() {
    }

    public final void showError(Throwable t) {
        // Server errors get a specific reaction; any other throwable falls to the generic branches
        // at the end.
        if (t != null && t instanceof ServerException) {
            ServerException exception = (ServerException) t;
            ServerException.ErrorCode code = ServerException.ErrorCode.fromName(exception.getMessage());

            // For results "fail", "block" and "register" the server message is shown verbatim
            // before any code lookup, so those responses never reach the dialogs below.
            if (exception.isFailOrBlocked() || exception.isRegistering()) {
                ToastUtil.show(context, exception.getMessage());
                return;
            }

            // Storage full: offers a jump to MyPhotoActivity with INTENT_TYPE 0 and INTENT_TAB 1.
            if (code == ServerException.ErrorCode.err_overflow) {
                new CustomAlertDialog.Builder(context).setTitle(R.string.alarm)
                        .setMessage(context.getString(R.string.alert_msg_storage_lack))
                        .setNegativeButton(R.string.close, null)
                        .setPositiveButton(R.string.alert_yes_move_savebox, new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(context, MyPhotoActivity.class);
                                intent.putExtra("INTENT_TYPE", 0);
                                intent.putExtra("INTENT_TAB", 1);
                                context.startActivity(intent);
                            }
                        }).show();
            } else if (code == ServerException.ErrorCode.err_need_point) {
                // Coins lacking: the positive button opens WalletActivity.
                new CustomAlertDialog.Builder(context).setTitle(R.string.alarm)
                        .setMessage(context.getString(R.string.alert_msg_coin_lack))
                        .setNegativeButton(R.string.close, null)
                        .setPositiveButton(R.string.alert_yes_charge, new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(context, WalletActivity.class);
                                context.startActivity(intent);
                            }
                        }).show();
            } else if (code == ServerException.ErrorCode.err_need_heart) {
                // Hearts lacking: uses the same WalletActivity target as the coin case, with a
                // different message.
                new CustomAlertDialog.Builder(context).setTitle(R.string.alarm)
                        .setMessage(context.getString(R.string.alert_msg_heart_lack))
                        .setNegativeButton(R.string.close, null)
                        .setPositiveButton(R.string.alert_yes_charge, new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(context, WalletActivity.class);
                                context.startActivity(intent);
                            }
                        }).show();
            } else if (code == ServerException.ErrorCode.err_exit) {
                // The exit dialog cannot be dismissed by touching outside and is persistent; its
                // only button asks MyApplication to exit the app, and a toast with the same text
                // is shown as well.
                new CustomAlertDialog.Builder(context).setTitle(R.string.alarm)
                        .setNotCanceledOnTouchOutside()
                        .setPersistent()
                        .setMessage(context.getString(R.string.exit_user))
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                                MyApplication.getInstance().exitApp();
                            }
                        }).show();
                ToastUtil.show(context, R.string.exit_user);
            } else if (code == ServerException.ErrorCode.err_block_word) {
                ToastUtil.show(context, R.string.block_word);
            } else if (code == ServerException.ErrorCode.err_already_point) {
                ToastUtil.show(context, R.string.toast_msg_set_coin_chat_already);
            } else if (code == ServerException.ErrorCode.err_no_chat_room) {
                ToastUtil.show(context, R.string.toast_msg_no_chat_room);
            } else if (code == ServerException.ErrorCode.err_verify_point) {
                ToastUtil.show(context, R.string.toast_msg_verify_point);
            } else if (code == ServerException.ErrorCode.err_user_block) {
                ToastUtil.show(context, R.string.toast_msg_user_block);
            } else if (code == ServerException.ErrorCode.err_no_reward) {
                ToastUtil.show(context, R.string.toast_msg_no_reward);
            } else if (code == ServerException.ErrorCode.err_already_reward) {
                ToastUtil.show(context, R.string.toast_msg_already_reward);
            } else if (code == ServerException.ErrorCode.err_nickname_exists) {
                ToastUtil.show(context, R.string.nickname_error_already_used);
            } else if (code == ServerException.ErrorCode.err_same_id) {
                ToastUtil.show(context, R.string.duplicate_error);
            } else if (code == ServerException.ErrorCode.err_refunding) {
                ToastUtil.show(context, R.string.toast_msg_refunding);
            } else if (code == ServerException.ErrorCode.err_not_allow) {
                ToastUtil.show(context, R.string.toast_msg_not_allow_send_noti);
            } else if (code == ServerException.ErrorCode.err_peer_exit) {
                // Shares the no-chat-room message with err_no_chat_room.
                ToastUtil.show(context, R.string.toast_msg_no_chat_room);
            } else if (code == ServerException.ErrorCode.err_no_present) {
                ToastUtil.show(context, R.string.toast_msg_no_item);
            } else if (code == ServerException.ErrorCode.err_no_sul) {
                // err_no_present and err_no_sul show the same no-item toast.
                ToastUtil.show(context, R.string.toast_msg_no_item);
            } else if (code == ServerException.ErrorCode.err_less_users) {
                ToastUtil.show(context, R.string.toast_msg_less_users);
            } else if (code == ServerException.ErrorCode.err_not_accept) {
                ToastUtil.show(context, R.string.toast_msg_not_accept);
            } else if (code == ServerException.ErrorCode.err_not_accept_pay) {
                // A persistent dialog whose confirm listener does nothing beyond the click itself.
                new CustomAlertDialog.Builder(context).setTitle(R.string.alarm)
                        .setPersistent()
                        .setMessage(context.getString(R.string.toast_msg_not_accept_pay))
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public final void onClick(DialogInterface dialog, int which) {
                            }
                        }).show();
            } else {
                // fromName never returns null and sends unknown names to err_same_id, so this
                // branch is reached only for err_exist_chat_room, err_nickname_block and
                // err_id_exists.
                ToastUtil.show(context, exception.getMessage());
            }
        } else if (t instanceof HttpException || t == null) {
            // A null throwable gets the same server-problem toast as an HttpException.
            ToastUtil.show(context, R.string.server_problem);
        } else {
            // Any other throwable, such as an I/O failure from the network layer, gets the
            // connection-error toast.
            ToastUtil.show(context, R.string.network_connect_error);
        }
    }
}
