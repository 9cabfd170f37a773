/*
 * Shows a dialog listing the signed-in user's available presents, each with title, image and heart
 * count, and reports the tapped one through PresentListener. create stores the listener;
 * setupContent inflates the layout, builds a PresentAdapter over the user's present list and
 * closes the dialog on a background tap or after any item tap. PresentAdapter reuses recycled row
 * views and fills them from the same list the click handler reads.
 */
package kr.syvanor.meetingtalk.app.chat;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDialog;
import kr.syvanor.meetingtalk.binding.PresentListDialogBindingBase;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelPresent;
import kr.syvanor.meetingtalk.util.ImageLoader;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class PresentDialog extends BaseDialog {

    private PresentListener listener;
    private PresentListDialogBindingBase binding;
    private PresentAdapter adapter;

    public interface PresentListener {
        void onPresentSelected(ModelPresent present);
    }

    private PresentDialog(Context context) {
        super(context);
    }

    /**
     * The constructor is private, so this factory is the only way to build the dialog and attach a
     * listener.
     */
    public static PresentDialog create(Context context, PresentListener listener) {
        PresentDialog dialog = new PresentDialog(context);
        dialog.listener = listener;
        return dialog;
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    @Override
    public void setupContent() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_chat_present, null, false);
        setContentView(binding.getRoot());

        binding.backgroundLayout.setOnClickListener(v -> PresentDialog.this.onCloseClicked(v));
        // The same list object backs both the adapter and the click handler, so a tapped position
        // maps to the present shown in that row.
        final List<ModelPresent> presents = RepositoryProvider.create(context).getUser().getPresent_list();
        adapter = new PresentAdapter(context, presents);
        binding.presentList.setAdapter(adapter);
        binding.presentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onPresentSelected(presents.get(position));
                }
                // Dismisses after any item tap, whether or not a listener is set.
                dismiss();
            }
        });
    }

    public final class PresentAdapter extends ArrayAdapter<ModelPresent> {
        private Context context;
        private List<ModelPresent> items = new ArrayList<>();

        public PresentAdapter(Context context, List<ModelPresent> items) {
            super(context, R.layout.item_present, items);
            this.context = context;
            // Keeps the same list that was passed to the ArrayAdapter superclass.
            this.items = items;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // Inflates a row only when no recycled view is offered; a recycled view is refilled in
            // place.
            if (v == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.item_present, null);
            }

            ModelPresent item = items.get(position);

            // A null item leaves the row as it was, so a recycled view keeps the previous
            // present's content.
            if (item != null) {
                ((TextView) v.findViewById(R.id.tv_title)).setText(item.getTitle());
                ImageLoader.load(context, (ImageView) v.findViewById(R.id.iv_photo), item.getImg_url(), R.drawable.bg_photo_default);
                ((TextView) v.findViewById(R.id.tv_heart)).setText(ToastUtil.formatNumber(String.format("%d", item.getHeart())));
            }

            return v;
        }
    }
}
