package kr.syvanor.meetingtalk;

/**
 * Ids of the binding variables, as the data binding compiler would generate them. The setters
 * notify these ids: 1 for the dialog a binding belongs to, 2 for the binding's view model.
 */
public class BR {
  public static final int _all = 0;

  public static final int freesulDialog = 1;

  public static final int freesulWinNumDialog = 1;

  public static final int mainDialog = 1;

  public static final int photoDialog = 1;

  public static final int mainViewModel = 2;

  public static final int payViewModel = 2;

  public static final int viewModel = 2;
}
