/*
 * Keeps mMessages as a copy of the chat SDK's conversation with toChatUsername. refreshMessages is
 * the only method that writes to it, and it reloads the whole conversation each time before the
 * adapter redraws. A refresh happens on each resume, on a new-message event from the partner, and
 * after a message is sent successfully. The event listener is registered in onResume and removed
 * in onPause, so live updates arrive only while the screen is visible. SDK callbacks are posted
 * back with runOnUiThread before they touch views. When onCreate finds no partner it finishes
 * before mAdapter is set, and onResume checks for that.
 */
package com.daldario.dealer.ui.service;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldario.dealer.MyApplication;
import com.daldario.dealer.R;
import com.daldario.dealer.UserInfoManager;
import com.daldario.dealer.model.ChatUserInfo;
import com.daldario.dealer.model.UserInfoModel;
import com.daldario.dealer.ui.base.BaseActivity;
import com.daldario.dealer.ui.service.task.LoadImageTask;
import com.daldario.dealer.util.CacheFileUtil;
import com.daldario.dealer.util.ImageChooseDialogUtil;
import com.daldario.dealer.util.ImLoginHelper;
import com.daldario.dealer.util.L;
import com.daldario.dealer.util.LocalImageHelper;
import com.daldario.dealer.util.T;
import com.daldario.dealer.util.TimeUtil;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMEventListener;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMNotifierEvent;
import com.imlib.db.User;
import com.imlib.utils.ImageCache;

import org.xutils.DbManager;
import org.xutils.db.table.DbModel;
import org.xutils.ex.DbException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 单聊页：与 "userId"（对方的聊天账号）的会话；没有 "userId" 时（服务页的 /service/chat/session）
 * 是与自己的业务经理的会话。列出会话里的消息（自己发的在右，对方发的在左，图片点开看大图），
 * 底部输入框发送文字，“图片”按钮拍照或从相册选图发送；发出的和收到的消息随即出现在列表里。
 * 标题是对方的名字：先查打开前存下的 ChatUserInfo，再查聊天联系人的昵称，都没有就显示账号。
 */
public class ChatActivity extends BaseActivity implements EMEventListener {

    /**
     * Intent extra holding the partner's chat account.
     */
    public static final String EXTRA_USER_ID = "userId";

    /**
     * A message more than this long after the previous one shows its time above it.
     */
    private static final long TIME_GAP = 5 * 60 * 1000;

    /**
     * The partner's chat account. It is never empty once onCreate has passed its check.
     */
    private String toChatUsername;
    private ListView chatList;
    private EditText etMessage;
    /**
     * Only refreshMessages writes to it, and the adapter reads it directly. Being final, it is
     * always the same list instance the adapter sees.
     */
    private final List<EMMessage> mMessages = new ArrayList<>();
    private MessageAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        toChatUsername = getIntent().getStringExtra(EXTRA_USER_ID);
        UserInfoModel userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
        // Without a "userId" extra, the business manager's chat account from the stored user info
        // is used.
        if (TextUtils.isEmpty(toChatUsername) && userInfoModel != null) {
            toChatUsername = userInfoModel.getEmpImAccount();
        }
        if (TextUtils.isEmpty(toChatUsername)) {
            T.showShort(activity, "聊天对象不存在");
            // Returning here leaves mAdapter null, which keeps onResume from registering or
            // refreshing.
            finish();
            return;
        }
        // The title is worked out once. Later name changes do not update it.
        setToolbarTitle(getChatUserName(toChatUsername));
        chatList = (ListView) findViewById(R.id.chat_list);
        etMessage = (EditText) findViewById(R.id.et_chat_message);
        mAdapter = new MessageAdapter();
        chatList.setAdapter(mAdapter);
        findViewById(R.id.btn_chat_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendText();
            }
        });
        findViewById(R.id.btn_chat_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageChooseDialogUtil.getInstance().showDialog(activity);
            }
        });
        // Sending needs a signed-in chat user; the helper reports its own failures.
        if (!EMChatManager.getInstance().isLoggedIn()) {
            // The null second argument asks for no completion callback, so this screen does not
            // wait for the login.
            ImLoginHelper.getInstance().loginChat(activity, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // Each resume also reloads the list, which picks up messages that arrived while the
            // screen was paused.
            EMChatManager.getInstance().registerEventListener(this);
            refreshMessages();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    /**
     * A message from the other user shows at once.
     */
    @Override
    public void onEvent(EMNotifierEvent event) {
        // Other event types and messages from other senders are ignored. The && stops the cast to
        // EMMessage from being reached for any other event type.
        if (event.getEvent() == EMNotifierEvent.Event.EventNewMessage
                && toChatUsername.equals(((EMMessage) event.getData()).getFrom())) {
            // The SDK may call onEvent off the UI thread, so the refresh is posted to it.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshMessages();
                }
            });
        }
    }

    /**
     * The photo taken (its file is the path LocalImageHelper chose) or the picture picked in the
     * gallery is sent as an image message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or album sends nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        String path = null;
        if (requestCode == ImageChooseDialogUtil.REQUEST_CODE_GETIMAGE_CAMERA) {
            path = LocalImageHelper.getInstance().getCameraImgPath();
        } else if (requestCode == ImageChooseDialogUtil.REQUEST_CODE_GETIMAGE_SYSTEM_ALBUM && data != null) {
            path = CacheFileUtil.getRealPathFromUri(activity, data.getData());
        }
        // If the path cannot be found or the file is missing, nothing is sent and no message is
        // shown.
        if (path != null && new File(path).exists()) {
            // Image sends leave any typed text in the input box.
            send(EMMessage.createImageSendMessage(path, toChatUsername), false);
        }
    }

    private void sendText() {
        String content = etMessage.getText().toString();
        // Whitespace-only input is not sent, but text that has content is sent untrimmed.
        if (TextUtils.isEmpty(content.trim())) {
            return;
        }
        send(EMMessage.createTxtSendMessage(content, toChatUsername), true);
    }

    /**
     * Sends the message; once sent, it shows in the list (and a sent text leaves the input box).
     */
    private void send(EMMessage message, final boolean clearInput) {
        // Both callbacks may come from the SDK's own thread, so each one posts its work to the UI
        // thread.
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The box is cleared only after a successful send, so a failed text stays
                        // for the user to retry.
                        if (clearInput) {
                            etMessage.setText("");
                        }
                        refreshMessages();
                    }
                });
            }

            @Override
            public void onError(int code, final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.showShort(activity, "发送失败：" + message);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Reloads the conversation and scrolls to its newest message.
     */
    private void refreshMessages() {
        mMessages.clear();
        // The whole conversation is copied each time rather than just the new message being
        // appended.
        mMessages.addAll(EMChatManager.getInstance().getConversation(toChatUsername).getAllMessages());
        mAdapter.notifyDataSetChanged();
        if (!mMessages.isEmpty()) {
            // Selecting the last index scrolls the list to the newest message.
            chatList.setSelection(mMessages.size() - 1);
        }
    }

    /**
     * The other user's name: the ChatUserInfo saved by the screen that opened the chat, then the
     * business manager's name when chatting with them, then the chat contact's nick, else the
     * account itself.
     */
    private String getChatUserName(String imAccount) {
        // With no database the lookup starts at the user-info step. Otherwise it reads the name
        // column of the first ChatUserInfo row whose imAccount matches.
        DbManager db = MyApplication.getInstance().getMainDbUtil();
        if (db != null) {
            try {
                DbModel model = db.selector(ChatUserInfo.class).select("name")
                        .where("imAccount", "=", imAccount).findFirst();
                if (model != null && !TextUtils.isEmpty(model.getString("name"))) {
                    return model.getString("name");
                }
            } catch (DbException e) {
                // Database errors are only logged, and the lookup goes on to the next source.
                L.e("ChatActivity", e.toString());
            }
        }
        UserInfoModel userInfoModel = UserInfoManager.getInstance().getUserInfoModel();
        // Applies only when the account is the business manager's, and only when that name is
        // non-empty.
        if (userInfoModel != null && imAccount.equals(userInfoModel.getEmpImAccount())
                && !TextUtils.isEmpty(userInfoModel.getEmpName())) {
            return userInfoModel.getEmpName();
        }
        Map<String, User> contacts = MyApplication.getInstance().getContactList();
        if (contacts != null) {
            User user = contacts.get(imAccount);
            if (user != null && !TextUtils.isEmpty(user.getNick())) {
                return user.getNick();
            }
        }
        // The last fallback, so the title always shows at least the raw account.
        return imAccount;
    }

    private class MessageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMessages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return mMessages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // The ViewHolder is kept in the view's tag, so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_message, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            EMMessage message = getItem(position);

            // The time shows when the gap is strictly more than five minutes (300000 ms). For
            // example, 10:00 then 10:06 shows it; 10:00 then 10:04, or exactly 10:05, hides it.
            if (position == 0 || message.getMsgTime() - getItem(position - 1).getMsgTime() > TIME_GAP) {
                holder.time.setVisibility(View.VISIBLE);
                holder.time.setText(TimeUtil.getMDHMTime(message.getMsgTime()));
            } else {
                holder.time.setVisibility(View.GONE);
            }

            // The direction sets both the row's alignment and the colours of the text bubble.
            boolean sent = message.direct == EMMessage.Direct.SEND;
            holder.row.setGravity(sent ? Gravity.RIGHT : Gravity.LEFT);
            // Every message type except IMAGE is drawn through the text branch.
            if (message.getType() == EMMessage.Type.IMAGE) {
                holder.text.setVisibility(View.GONE);
                holder.imageLayout.setVisibility(View.VISIBLE);
                showImage(message, holder);
            } else {
                holder.imageLayout.setVisibility(View.GONE);
                holder.text.setVisibility(View.VISIBLE);
                holder.text.setText(message.getText());
                holder.text.setBackgroundResource(sent ? R.drawable.chat_bubble_sent : R.drawable.chat_bubble_received);
                holder.text.setTextColor(getResources().getColor(sent ? R.color.global_white : R.color.cube_mints_333333));
            }
            return convertView;
        }

        /**
         * The thumbnail comes from the cache or is decoded by LoadImageTask, which also makes a
         * tap open ShowBigImage; a view already showing this image is left as it is.
         */
        private void showImage(EMMessage message, ViewHolder holder) {
            String path = message.getLocalUrl();
            // With no local file, the view is blanked and its tag and click listener are cleared,
            // so a recycled row keeps nothing from its previous message.
            if (path == null) {
                holder.image.setImageBitmap(null);
                holder.image.setTag(null);
                holder.image.setOnClickListener(null);
                return;
            }
            if (path.equals(holder.image.getTag())) {
                return;
            }
            Bitmap cached = ImageCache.getInstance().get(path);
            // The cached bitmap may be null. That blanks a recycled view until the task finishes,
            // so a row never shows another message's picture in the meantime.
            holder.image.setImageBitmap(cached);
            // The old click listener is removed first, so a recycled view cannot open the previous
            // message's picture while the task runs.
            holder.image.setOnClickListener(null);
            new LoadImageTask().execute(path, path, null, message.getChatType(), holder.image, activity,
                    message, holder.imageLayout);
        }
    }

    /**
     * One per inflated row, holding its views so they are found only once.
     */
    private static class ViewHolder {
        final TextView time;
        final LinearLayout row;
        final TextView text;
        final RelativeLayout imageLayout;
        final ImageView image;

        ViewHolder(View view) {
            time = (TextView) view.findViewById(R.id.tv_chat_time);
            row = (LinearLayout) view.findViewById(R.id.ll_chat_row);
            text = (TextView) view.findViewById(R.id.tv_chat_text);
            imageLayout = (RelativeLayout) view.findViewById(R.id.rl_chat_image);
            image = (ImageView) view.findViewById(R.id.iv_chat_image);
        }
    }
}
