/*
 * Renders ListState items as command-log rows in a RecyclerView. createItemViewHolder inflates
 * commandlog_item into a holder that looks up every label once. bindItem then writes the
 * elapsed-time label and uses the item's hasMore flag to show either the single status view or the
 * detail block. Inside the detail block it switches between the error pair and the
 * remote-parameter line.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syvato.toc.R;

import app.ui.picker.BaseRecyclerAdapter;

import app.state.ListState;

public class CommandLogAdapter extends BaseRecyclerAdapter
{
    public CommandLogAdapter(Context context)
    {
        super(context, 0);
    }

    @Override
    public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType)
    {
        return new CommandLogViewHolder(layoutInflater.inflate(R.layout.commandlog_item, parent, false));
    }

    @Override
    public void bindItem(RecyclerView.ViewHolder holder, Object data, int position)
    {
        // Both casts are unchecked: the adapter's data must be ListState items and holders must
        // come from createItemViewHolder, otherwise a ClassCastException is thrown.
        ListState item = (ListState) data;
        CommandLogViewHolder viewHolder = (CommandLogViewHolder) holder;
        // The elapsed-time label takes its number from pageIndex; for example, pageIndex 3 gives
        // the text 耗时：3秒.
        viewHolder.elapsedText.setText("耗时：" + item.pageIndex + "秒");
        // Exactly one of the two areas is visible after binding. Both visibilities are set on
        // every bind because recycled holders keep whatever visibility a previous item left.
        if (item.hasMore)
        {
            viewHolder.detailLayout.setVisibility(View.GONE);
            viewHolder.statusLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder.detailLayout.setVisibility(View.VISIBLE);
            viewHolder.statusLayout.setVisibility(View.GONE);
            viewHolder.operationText.setText("操作描述：" + null);
            viewHolder.controlStatusText.setText("控制执行状态：" + null);
            viewHolder.serviceTypeText.setText("服务类型：" + null);
            viewHolder.serviceParamText.setText("服务参数：" + null);
            if (!"0".equals(null))
            {
                // The error description and code are shown together while the remote-parameter
                // line is hidden; the else branch reverses all three.
                viewHolder.errorText.setVisibility(View.VISIBLE);
                viewHolder.errorCodeText.setVisibility(View.VISIBLE);
                viewHolder.remoteParamText.setVisibility(View.GONE);
                viewHolder.errorText.setText("错误描述：" + null);
                viewHolder.errorCodeText.setText("错误状态码：" + null);
            }
            else
            {
                viewHolder.errorText.setVisibility(View.GONE);
                viewHolder.errorCodeText.setVisibility(View.GONE);
                viewHolder.remoteParamText.setVisibility(View.VISIBLE);
                viewHolder.remoteParamText.setText("远程控制参数：" + null);
            }
            viewHolder.sendTimeText.setText("发送时间：" + null);
        }
    }

    public static class CommandLogViewHolder extends RecyclerView.ViewHolder
    {
        public TextView elapsedText;
        public LinearLayout detailLayout;
        public TextView statusLayout;
        public TextView operationText;
        public TextView controlStatusText;
        public TextView serviceTypeText;
        public TextView serviceParamText;
        public TextView errorText;
        public TextView errorCodeText;
        public TextView remoteParamText;
        public TextView sendTimeText;


        /**
         * Views are resolved once per holder, so binding does no lookups; statusLayout is bound to
         * the statusText id and is typed as a TextView.
         */
        public CommandLogViewHolder(View view)
        {
            super(view);
            elapsedText = view.findViewById(R.id.total_time);
            detailLayout = view.findViewById(R.id.detailInfo);
            operationText = view.findViewById(R.id.operation_text);
            controlStatusText = view.findViewById(R.id.command_status_text);
            serviceTypeText = view.findViewById(R.id.service_type_text);
            serviceParamText = view.findViewById(R.id.service_param_text);
            errorText = view.findViewById(R.id.error_text);
            errorCodeText = view.findViewById(R.id.error_code_text);
            remoteParamText = view.findViewById(R.id.remote_param_text);
            sendTimeText = view.findViewById(R.id.send_time_text);
            statusLayout = view.findViewById(R.id.statusText);
        }
    }
}
