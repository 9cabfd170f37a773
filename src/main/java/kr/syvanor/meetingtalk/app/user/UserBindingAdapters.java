package kr.syvanor.meetingtalk.app.user;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.List;

/**
 * The string adapter of the form spinners (age, gender, talk subject), and the binding adapter
 * that fills a spinner's adapter from an observable list of strings.
 */
public class UserBindingAdapters extends ArrayAdapter<String> {

    public UserBindingAdapters(Context context, List<String> items) {
        super(context, android.R.layout.simple_spinner_item, items);
    }

    /**
     * Replaces the items of the spinner's adapter with the list and keeps the selected position
     * where the new list still has it. A spinner whose adapter is not one of these gets a new one.
     */
    public static void setSpinnerItems(Spinner spinner, List<String> items) {
        if (items == null) {
            return;
        }
        int selection = spinner.getSelectedItemPosition();
        if (spinner.getAdapter() instanceof UserBindingAdapters) {
            UserBindingAdapters adapter = (UserBindingAdapters) spinner.getAdapter();
            adapter.clear();
            adapter.addAll(items);
            adapter.notifyDataSetChanged();
        } else {
            UserBindingAdapters adapter = new UserBindingAdapters(spinner.getContext(), new java.util.ArrayList<>(items));
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
        }
        if (selection >= 0 && selection < items.size()) {
            spinner.setSelection(selection);
        }
    }
}
