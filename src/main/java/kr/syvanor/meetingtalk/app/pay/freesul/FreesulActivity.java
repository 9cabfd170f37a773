/*
 * Shows the current freesul round: its time range and a list of kinds the user can join, with
 * buttons for the history and winners screens. initViews gets a FreesulViewModel, observes its
 * load state and freesul LiveData, and wires the kind adapter and the buttons. Each onResume sets
 * the state to loading and subscribes a FreesulObserver to the repository's getFreesul call for
 * the signed-in user, so the data is requested again whenever the screen returns to the front. A
 * kind click either asks for confirmation or joins at once; both paths go through
 * viewModel.joinFreesul.
 */
package kr.syvanor.meetingtalk.app.pay.freesul;

import android.arch.lifecycle.ViewModelProviders;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import java.util.ArrayList;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.app.BaseDataBindingActivity;
import kr.syvanor.meetingtalk.app.BaseViewModel;
import kr.syvanor.meetingtalk.app.CustomAlertDialog;
import kr.syvanor.meetingtalk.binding.FreesulActivityBinding;
import kr.syvanor.meetingtalk.data.DataRepository;
import kr.syvanor.meetingtalk.data.RepositoryProvider;
import kr.syvanor.meetingtalk.data.model.ModelFreesul;

public class FreesulActivity extends BaseDataBindingActivity<FreesulActivityBinding> {

    FreesulViewModel viewModel;
    /**
     * Created in initViews and used by onLoadingStateChanged, so it must exist before the state
     * LiveData delivers a value other than LOADING.
     */
    private FreesulKindAdapter adapter = null;

    private void openWinners(View view) {
        Intent intent = new Intent(FreesulActivity.this, FreesulWinnersActivity.class);
        startActivity(intent);
    }

    private void onLoadingStateChanged(BaseViewModel.LoadState state) {
        if (state == BaseViewModel.LoadState.LOADING) {
            showProgress();
        } else {
            hideProgress();
            // Any state other than LOADING hides the progress indicator and redraws the whole kind
            // list.
            adapter.notifyDataSetChanged();
        }
    }

    private void showTimeRange(ModelFreesul freesul) {
        // For example, a start of "18:00" and an end of "20:00" give "18:00 ~ 20:00".
        binding.tvTime.setText(freesul.getStart_time() + " ~ " + freesul.getEnd_time());
    }

    private void openHistory(View view) {
        Intent intent = new Intent(FreesulActivity.this, FreesulHistoryActivity.class);
        startActivity(intent);
    }

    private void close(View view) {
        finish();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_free_sul;
    }

    @Override
    public final void initViews() {
        viewModel = ViewModelProviders.of(this).get(FreesulViewModel.class);
        viewModel.init(this);
        binding.setViewModel(viewModel);

        //and then observe when the live data state changes
        viewModel.state.observe(this, state -> onLoadingStateChanged(state));
        viewModel.freesul.observe(this, freesul -> showTimeRange(freesul));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new FreesulKindAdapter(this, new ArrayList<>(), binding.recyclerView);

        adapter.listener = new FreesulKindAdapter.OnKindClickListener() {

            @Override
            public void onKindDetailClick(ModelFreesul.ModelFreesulKind kind) {
                Intent intent = new Intent(FreesulActivity.this, FreesulPaticipantsActivity.class);
                // The kind goes under "INTENT_TYPE", which FreesulPaticipantsActivity reads back
                // in its initViews.
                intent.putExtra("INTENT_TYPE", kind);
                startActivity(intent);
            }

            @Override
            public void onKindClick(int position, ModelFreesul.ModelFreesulKind kind) {
                // A get_val of 0 first shows a dialog with the kind's sul_heart value in the
                // message, and only "yes" joins. Any other value joins without asking. In both
                // cases the tapped position goes to joinFreesul.
                if (kind.getGet_val() == 0) {
                    CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(FreesulActivity.this)
                            .setTitle(R.string.alarm)
                            .setPersistent()
                            .setMessage(String.format(getString(R.string.alert_msg_join_freesul), kind.getSul_heart()))
                            .setNegativeButton(R.string.no, (DialogInterface.OnClickListener) (dlg, id) -> {
                            })
                            .setPositiveButton(R.string.yes, (DialogInterface.OnClickListener) (dlg, id) -> {
                                viewModel.joinFreesul(kind.getSul_ind(), position);
                            });

                    builder.show();
                } else {
                    viewModel.joinFreesul(kind.getSul_ind(), position);
                }
            }
        };

        binding.recyclerView.setAdapter(adapter);
        binding.ivBack.setOnClickListener((view) -> {
            close(view);
        });
        binding.tvHistory.setOnClickListener((view) -> {
            openHistory(view);
        });
        binding.tvWinner.setOnClickListener((view) -> {
            openWinners(view);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // reload the current freesul info for the signed-in user
        viewModel.state.setValue(BaseViewModel.LoadState.LOADING);
        DataRepository repository = RepositoryProvider.create(viewModel.context);
        // The subscription goes to the view model through addDisposable instead of being kept by
        // the activity.
        viewModel.addDisposable(repository.getFreesul(repository.getUser().getId())
                .subscribeWith(new FreesulObserver(viewModel, viewModel.context)));
    }
}
