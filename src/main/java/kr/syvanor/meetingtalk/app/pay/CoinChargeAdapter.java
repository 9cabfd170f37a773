/*
 * Shows coin charge items as grid cells with a price, a coin count and an optional sale badge, and
 * reports which item a tapped cell holds. onCreateViewHolder inflates the cell layout and binds it
 * with data binding. onBindViewHolder fills the cell from the item at its position and forwards a
 * tap to itemClickListener, which the owning screen sets after construction. The constructor keeps
 * the caller's list reference, so later changes to that list show only after the adapter is
 * notified.
 */
package kr.syvanor.meetingtalk.app.pay;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kr.syvanor.meetingtalk.R;
import kr.syvanor.meetingtalk.binding.ItemCoinBase;
import kr.syvanor.meetingtalk.data.model.ModelCoinChargeItem;
import kr.syvanor.meetingtalk.util.ToastUtil;

/**
 * <b>[어댑터]</b><br>
 * <li> 어댑터
 * <li> 코인사용화면에서 코인 충전 아이템을 관리합니다
 * @see WalletActivity
 */
public final class CoinChargeAdapter extends RecyclerView.Adapter {

    /**
     * <b>상점 아이템 클릭리스너</b><br>
     * <li> 상점 아이템 클릭시 호출되는 리스너
     */
    public interface ItemClickListener { void onItemClick(ModelCoinChargeItem item); }

    /**
     * Used only to read the format strings while binding; inflation uses the parent's context
     * instead.
     */
    Context               context;
    private RecyclerView  recyclerView;
    /**
     * Package-visible so the owning screen can set it directly; while it is null, tapping a cell
     * does nothing.
     */
    ItemClickListener     itemClickListener;

    /**
     * The constructor replaces this with its argument, so the empty default list exists only until
     * construction finishes.
     */
    public List<ModelCoinChargeItem> items          = new ArrayList<>();

    public CoinChargeAdapter(Context context, ArrayList<ModelCoinChargeItem> items, RecyclerView mRecyclerView) {

        this.items = items;
        this.context = context;
        recyclerView = mRecyclerView;
    }

    @Override
    public final int getItemCount() {

        return items.size();
    }

    /**
     * <b>뷰홀더</b><br>
     * <li> 아이템별 뷰홀더를 관리합니다
     */
    public final class CoinChargeViewHolder extends RecyclerView.ViewHolder {

        ItemCoinBase          binding;
        ModelCoinChargeItem   item;
        int                   position;
        View                  rootView;

        public CoinChargeViewHolder(View v) {

            super(v);
            binding = DataBindingUtil.bind(v);
            rootView = v;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coincharge_item, parent, false);
        RecyclerView.ViewHolder vh = new CoinChargeViewHolder(v);

        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ModelCoinChargeItem item = items.get(position);
        if (holder instanceof CoinChargeAdapter.CoinChargeViewHolder) {

            CoinChargeViewHolder vh = (CoinChargeViewHolder) holder;
            vh.item = item;
            vh.position = position;

            //금액
            String won = ToastUtil.formatNumber(String.format("%d", item.getPrice()));
            // The price is formatted as a plain integer, passed through formatNumber, and then
            // wrapped by the coin_won_format resource.
            won = String.format(context.getString(R.string.coin_won_format), won);

            //코인개수
            String coin = String.format(context.getString(R.string.coin_num_format), item.getPoint());
            vh.binding.wonText.setText(won);
            vh.binding.coinText.setText(coin);

            //아이콘
            if (item.getIcon() == 1) {

                // Only an icon value of 1 shows the sale badge. Any other value hides it with
                // INVISIBLE, which keeps its space so the cells line up.
                vh.binding.saleImage.setVisibility(View.VISIBLE);
            }
            else {

                vh.binding.saleImage.setVisibility(View.INVISIBLE);
            }

            // The listener captures the item bound in this pass. Each bind replaces the previous
            // listener, so a recycled holder reports the item it was last bound to.
            vh.binding.rootLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {

                    if (itemClickListener != null) {

                        itemClickListener.onItemClick(item);
                    }
                }
            });
        }
    }
}
