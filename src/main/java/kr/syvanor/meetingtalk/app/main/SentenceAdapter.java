/*
 * Shows a list of sentences in which at most one can be selected. Each row shows the sentence
 * text, a status label for sentences still being checked, a select icon and a delete icon. A tap
 * on the text or the select icon sets the selected flag on that sentence only, clears it on every
 * other sentence, rebuilds all rows and then reports the choice to the listener. A tap on the
 * delete icon only reports the position; removing the item is left to the listener.
 */
package kr.syvanor.meetingtalk.app.main;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.binding.SelectItemBinding;
import kr.syvanor.meetingtalk.data.model.ModelTalk;
import kr.syvanor.meetingtalk.util.ToastUtil;

public final class SentenceAdapter extends RecyclerView.Adapter {

    /**
     * The constructor replaces this list with the caller's list, so the selection flags set below
     * change the same sentence objects the caller holds.
     */
    public List<ModelTalk.ModelSentence> sentences = new ArrayList<ModelTalk.ModelSentence>();
    Context context;

    /**
     * When this is null, clicks still change the selection, but no callback is made.
     */
    SentenceListener listener;
    public interface SentenceListener {
        void onSentenceSelect(int pos, ModelTalk.ModelSentence sentence);
        void onSentenceDelete(int pos);
    }

    public SentenceAdapter(Context context, ArrayList<ModelTalk.ModelSentence> sentences) {
        this.sentences = sentences;
        this.context = context;
    }

    public int getItemCount() {
        return sentences.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_talk_sentence, parent, false);
        vh =  new SentenceViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final ModelTalk.ModelSentence item = sentences.get(position);
        if (holder instanceof SentenceViewHolder) {
            SentenceViewHolder modelHolder = (SentenceViewHolder) holder;
            modelHolder.sentence = item;
            modelHolder.position = position;

            // Holders are reused for other rows, so the label is hidden first and shown only for a
            // sentence that is being checked.
            modelHolder.binding.tvStatus.setVisibility(View.GONE);
            if(item.isChecking()) {
                modelHolder.binding.tvStatus.setVisibility(View.VISIBLE);
            }
            modelHolder.binding.tvSentence.setText(item.getContent());
            modelHolder.binding.ivSelect.setSelected(modelHolder.sentence.is_selected());


            View.OnClickListener selectClick = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A sentence that is being checked cannot be selected: the toast is shown and
                    // the current selection stays as it is.
                    if(item.isChecking())
                    {
                        ToastUtil.showToast(context, R.string.not_select_checking_talk_sentence);
                        return;
                    }

                    // Only the clicked sentence stays selected
                    for(int i = 0; i< sentences.size(); i++)
                    {
                        // For example, with three sentences and a tap on position 1, index 1
                        // becomes selected and indexes 0 and 2 become unselected.
                        if(i == position)
                            sentences.get(i).set_selected(true);
                        else
                            sentences.get(i).set_selected(false);
                    }
                    // Every row is rebound, so the select icon of the sentence that was selected
                    // before is updated along with the new one.
                    notifyDataSetChanged();
                    if(listener != null) {
                        listener.onSentenceSelect(position, item);
                    }
                }
            };
            modelHolder.binding.ivSelect.setOnClickListener(selectClick);
            modelHolder.binding.tvSentence.setOnClickListener(selectClick);

            modelHolder.binding.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is the one captured when the row was bound.
                    if(listener != null)
                        listener.onSentenceDelete(position);
                }
            });
        }
    }

    public final class SentenceViewHolder extends RecyclerView.ViewHolder {
        SelectItemBinding binding;

        int position;
        ModelTalk.ModelSentence sentence;
        View rootView;
        public SentenceViewHolder(final View view) {
            super(view);
            // The item layout must support data binding, or the cast to this binding type fails.
            binding = (SelectItemBinding) android.databinding.DataBindingUtil.bind(view);
            rootView = view;
        }
    }
}
