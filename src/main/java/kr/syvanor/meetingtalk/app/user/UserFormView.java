package kr.syvanor.meetingtalk.app.user;

/**
 * The screen behind a UserViewModel: sign-up or profile edit.
 */
public interface UserFormView {
    void openPhotoPicker();

    void hideKeyboard();
}
