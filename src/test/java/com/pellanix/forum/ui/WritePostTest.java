package com.pellanix.forum.ui;

import static com.pellanix.forum.ForumTestSupport.act;
import static com.pellanix.forum.ForumTestSupport.open;
import static com.pellanix.forum.ForumTestSupport.settle;
import static com.pellanix.forum.ForumTestSupport.signIn;
import static com.pellanix.forum.ForumTestSupport.stored;
import static com.pellanix.forum.ForumTestSupport.str;
import static com.pellanix.forum.ForumTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.pellanix.forum.matisse.Matisse;
import com.pellanix.forum.richeditor.RichEditor;
import com.pellanix.forum.ui.adapter.AITUsersAdapter;
import com.pellanix.forum.ui.adapter.AddPostsAdapter;
import com.pellanix.forum.ui.presenter.impl.PostInfoPresenter;
import com.pellanix.forum.widget.RichAppLayout;
import com.xytx.alwzs.R;
import com.xytx.server.HttpsProxy;
import com.xytx.server.StandInServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Writing a post with a picture: the picked picture goes through the OSS client into the bucket,
 * and the post is stored waiting for audit with that picture (and no video); an app searched and picked lands in
 * the post and shows as a card with its name; without a board nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class WritePostTest {
    /**
     * The body holds one bbcode-img tag whose wh attribute gives a 640 by 360 size; only the
     * no-board test sends it, straight through the presenter.
     */
    private static final String BODY = "跑酷心得<img data-type=\"bbcode-img\" src=\"http://127.0.0.1:18080/standin-image/a.png\" wh=\"w_640@h_360\" />";

    /**
     * Runs after every test, so HTTPS trust given to one test's server never carries over to the
     * next test.
     */
    @After
    public void dropProxy() {
        HttpsProxy.untrust();
    }

    @Test
    public void pictureGoesThroughOssWithThePostToAudit() throws IOException {
        StandInServer server = signIn(1001);
        // The OSS client names the cloud's own host; here the bucket is the stand-in, reached through its HTTPS proxy.
        HttpsProxy.trust(server);
        // Storage permissions are granted before the picture flow starts, because the picked file
        // is read from the app's storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // 3000 zero bytes are written; the stored OSS object must later report exactly this
            // size, "3000".
            out.write(new byte[3000]);
        }
        // Built with setup instead of open; the extras pick board 12, 消除大作战, so the post can be
        // sent.
        ActivityController<AddDiscussActivity> screen = Robolectric.buildActivity(AddDiscussActivity.class,
                new Intent().putExtra("forumId", "12").putExtra("forumName", "消除大作战")).setup();
        AddDiscussActivity activity = screen.get();
        assertTrue(settle());
        RichEditor editor = activity.findViewById(R.id.add_discuss_content);
        editor.setHtml("三消心得");
        activity.findViewById(R.id.tv_picture).performClick();
        // Pressing the picture button starts a picker for a result; its intent is answered with
        // Matisse's selection-path extra holding the one file path.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(Matisse.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(Collections.singletonList(picture.getPath()))));
        // The picture is inserted asynchronously, so the test waits until the editor's HTML holds
        // the bbcode-img tag before setting the title and submitting.
        assertTrue(waitFor(() -> editor.getHtml().contains("bbcode-img")));

        ((EditText) activity.findViewById(R.id.add_discuss_title)).setText("带图的攻略");
        activity.findViewById(R.id.add_discuss_submit).performClick();
        // Polls the server's bbsPosts store until a post with this title appears, then fetches
        // that stored post once more to inspect it.
        assertTrue(waitFor(() -> stored(server, "bbsPosts", p -> "带图的攻略".equals(str(p, "post_name"))) != null));
        JsonObject post = stored(server, "bbsPosts", p -> "带图的攻略".equals(str(p, "post_name")));
        // audit_state "2" is the waiting-for-audit state this test expects for a new post.
        assertEquals("2", str(post, "audit_state"));
        // The stored body carries the <!--IMG0--> marker where the picture was.
        assertTrue(str(post, "post_content").contains("<!--IMG0-->"));
        assertNull(post.get("list_b_video"));
        // The first entry of list_b_img gives the image URL; the OSS object whose key ends that
        // URL (after a "/") ties the post's picture to the upload in the bucket.
        String url = str(post.getAsJsonArray("list_b_img").get(0).getAsJsonObject(), "b_img_url");
        JsonObject object = stored(server, "ossObjects", o -> url.endsWith("/" + str(o, "key")));
        assertNotNull(object);
        assertEquals("3000", str(object, "size"));
        settle();
        screen.pause().stop().destroy();
    }

    @Test
    public void pickedPostAndUserLandInThePost() {
        StandInServer server = signIn(1001);
        AddDiscussActivity activity = open(server, AddDiscussActivity.class,
                new Intent().putExtra("forumId", "12").putExtra("forumName", "消除大作战")).get();
        assertTrue(settle());
        RichEditor editor = activity.findViewById(R.id.add_discuss_content);

        // The post picker lists the user's published posts.
        activity.findViewById(R.id.iv_dialog_reply_post).performClick();
        // The started intent is kept so that the picker's result can be delivered back under the
        // same request.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // The post picker is opened with the very intent the post screen started, so it receives
        // the same extras.
        ReplyAddPostActivity posts = open(server, ReplyAddPostActivity.class, pick.intent).get();
        RecyclerView postList = posts.findViewById(R.id.rlv_search);
        AddPostsAdapter postsAdapter = (AddPostsAdapter) postList.getAdapter();
        // Waits for loaded data and a bound first row before scanning and clicking.
        assertTrue(waitFor(() -> postsAdapter.getData().size() > 0 && postList.findViewHolderForAdapterPosition(0) != null));
        // among them the tip (a test before may have published another of this user's posts)
        int tip = 0;
        while (!"消除连击的小窍门".equals(postsAdapter.getData().get(tip).getPost_name())) tip++;
        postList.findViewHolderForAdapterPosition(tip).itemView.performClick();
        // The picker's result code and intent are handed back to the post screen, which inserts
        // the post link with id 3 into the body.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(posts).getResultCode(), shadowOf(posts).getResultIntent());
        assertTrue(editor.getHtml().contains("data-post-id=\"3\" data-post-name=\"消除连击的小窍门\""));

        // The user picker lists the users followed, then the ones found; the ticked one goes back on 完成.
        activity.findViewById(R.id.iv_dialog_reply_at).performClick();
        pick = shadowOf(activity).getNextStartedActivityForResult();
        ReplyAddUserActivity users = open(server, ReplyAddUserActivity.class, pick.intent).get();
        RecyclerView userList = users.findViewById(R.id.rlv_search);
        AITUsersAdapter usersAdapter = (AITUsersAdapter) userList.getAdapter();
        // Before any search the list holds exactly the two followed users, and index 1 is 消除小能手.
        assertTrue(waitFor(() -> usersAdapter.getData().size() == 2 && userList.findViewHolderForAdapterPosition(1) != null));
        assertEquals("消除小能手", usersAdapter.getData().get(1).getUser_nick());
        ((EditText) users.findViewById(R.id.id_ib_include_viewSearch_inputKey)).setText("小能手");
        users.findViewById(R.id.id_ib_include_viewSearch_search).performClick();
        // The search for 小能手 narrows the list to one user, whose id is 1003.
        assertTrue(waitFor(() -> usersAdapter.getData().size() == 1 && userList.findViewHolderForAdapterPosition(0) != null));
        assertEquals("1003", usersAdapter.getData().get(0).getUser_id());
        userList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox).performClick();
        // The count button, labelled 完成, returns the ticked users; the wait below lasts until the
        // picker finishes, before its result is read.
        users.findViewById(R.id.btn_select_count).performClick();
        assertTrue(waitFor(users::isFinishing));
        shadowOf(activity).receiveResult(pick.intent, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
        assertTrue(editor.getHtml().contains("data-user-id=\"1003\" data-user-name=\"消除小能手\""));
    }

    @Test
    public void aUserTickedAgainAfterASearchCountsOnce() {
        StandInServer server = signIn(1001);
        ReplyAddUserActivity users = open(server, ReplyAddUserActivity.class, new Intent()).get();
        RecyclerView userList = users.findViewById(R.id.rlv_search);
        AITUsersAdapter usersAdapter = (AITUsersAdapter) userList.getAdapter();
        assertTrue(waitFor(() -> usersAdapter.getData().size() == 2 && userList.findViewHolderForAdapterPosition(1) != null));
        userList.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkBox).performClick();
        // the same user found by a search comes unticked and is ticked again
        ((EditText) users.findViewById(R.id.id_ib_include_viewSearch_inputKey)).setText("小能手");
        users.findViewById(R.id.id_ib_include_viewSearch_search).performClick();
        assertTrue(waitFor(() -> usersAdapter.getData().size() == 1 && userList.findViewHolderForAdapterPosition(0) != null));
        userList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox).performClick();
        // The first number in 完成(1/5) is the chosen count: 1, not 2, after the same user is ticked
        // twice.
        assertEquals("完成(1/5)", ((TextView) users.findViewById(R.id.btn_select_count)).getText().toString());
    }

    @Test
    public void pickedAppLandsInThePost() {
        StandInServer server = signIn(1001);
        AddDiscussActivity activity = open(server, AddDiscussActivity.class,
                new Intent().putExtra("forumId", "12").putExtra("forumName", "消除大作战")).get();
        assertTrue(settle());
        pickRacingApp(server, activity);
        // The app picked through pickRacingApp appears in the body as an element carrying
        // data-app-name 极速赛车.
        assertTrue(((RichEditor) activity.findViewById(R.id.add_discuss_content)).getHtml().contains("data-app-name=\"极速赛车\""));

        // posted, the post shows the app's card with its name
        ((EditText) activity.findViewById(R.id.add_discuss_title)).setText("推荐一款赛车游戏");
        activity.findViewById(R.id.add_discuss_submit).performClick();
        assertTrue(waitFor(() -> stored(server, "bbsPosts", p -> "推荐一款赛车游戏".equals(str(p, "post_name"))) != null));
        // The stored post's id is what opens it on the topic screen below.
        String id = str(stored(server, "bbsPosts", p -> "推荐一款赛车游戏".equals(str(p, "post_name"))), "id");
        TopicActivity topic = open(server, TopicActivity.class, new Intent().putExtra("topicId", id)).get();
        RecyclerView page = topic.findViewById(com.torvenix.forum.R.id.recyclerView);
        // On each poll the list is measured and laid out at 1080 by 4000 px, so its rows exist
        // before appCard searches them.
        assertTrue(waitFor(() -> {
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 1080, 4000);
            return appCard(page) != null;
        }));
        // The card's first child is the text view showing the app's name.
        assertEquals("极速赛车", ((TextView) appCard(page).getChildAt(0)).getText().toString());
    }

    @Test
    public void textTypedInTheBodyStaysWhenAnAppIsPickedAndIsPosted() throws Exception {
        StandInServer server = signIn(1001);
        AddDiscussActivity activity = open(server, AddDiscussActivity.class,
                new Intent().putExtra("forumId", "12").putExtra("forumName", "消除大作战")).get();
        assertTrue(settle());
        RichEditor editor = activity.findViewById(R.id.add_discuss_content);
        // typed into the page, which hands its body to the editor's page interface
        Object page = shadowOf(editor).getJavascriptInterface("editor");
        assertNotNull(page);
        page.getClass().getMethod("onInput", String.class).invoke(page, "漂移过弯要提前松油");
        // Once the typed text arrives, the editor's HTML is exactly that text.
        assertTrue(waitFor(() -> editor.getHtml().equals("漂移过弯要提前松油")));

        pickRacingApp(server, activity);
        // the page shown again holds the typed text before the app
        assertTrue(editor.getHtml().startsWith("漂移过弯要提前松油") && editor.getHtml().contains("data-app-name=\"极速赛车\""));
        // The last HTML the editor loaded into its page also holds the typed text, so the shown
        // page keeps it.
        assertTrue(shadowOf(editor).getLastLoadDataWithBaseURL().data.contains("漂移过弯要提前松油"));

        ((EditText) activity.findViewById(R.id.add_discuss_title)).setText("赛车漂移心得");
        activity.findViewById(R.id.add_discuss_submit).performClick();
        assertTrue(waitFor(() -> stored(server, "bbsPosts", p -> "赛车漂移心得".equals(str(p, "post_name"))) != null));
        // The sent post_content must include the typed text.
        assertTrue(str(stored(server, "bbsPosts", p -> "赛车漂移心得".equals(str(p, "post_name"))), "post_content").contains("漂移过弯要提前松油"));
    }

    @Test
    public void withoutABoardNothingIsSent() {
        StandInServer server = signIn(1001);
        // Built without extras, so the screen has no board.
        AddDiscussActivity activity = Robolectric.buildActivity(AddDiscussActivity.class).setup().get();
        // The presenter is called directly with an empty board id as the second argument, and the
        // BODY content.
        new PostInfoPresenter(activity, activity).post("1001", "", "无版块的帖子", BODY, null, null, null);

        // The toast is posted to the main looper; idling it lets the toast show before the check.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("请选择版块~", ShadowToast.getTextOfLatestToast());
        // With no board, no post with this title may reach the server's store.
        assertNull(stored(server, "bbsPosts", p -> "无版块的帖子".equals(str(p, "post_name"))));
        assertNotNull(activity);
    }

    /**
     * Depth-first search of the view tree for the first RichAppLayout; a leaf view that is not one
     * gives null, and a group returns the first match among its children in order.
     */
    private static RichAppLayout appCard(View view) {
        if (view instanceof RichAppLayout) return (RichAppLayout) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            RichAppLayout found = appCard(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** Picks the first app found for 赛车 on the app picker that the post screen opens, and hands it back. */
    private static void pickRacingApp(StandInServer server, AddDiscussActivity activity) {
        activity.findViewById(R.id.add_discuss_apps).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        AddAppActivity apps = open(server, AddAppActivity.class, pick.intent).get();
        // The search field has no id here: it is the first child of the first child of the content
        // view, so this line depends on that layout order.
        EditText key = (EditText) ((ViewGroup) ((ViewGroup) apps.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        key.setText("赛车");
        // Fires the search as the keyboard's search action, through act with the server, as on the
        // forum search screen.
        act(server, () -> key.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
        RecyclerView found = apps.findViewById(R.id.id_ptrr_fragment_searchKey_searchKeyContainer);
        // Waits until the results list has an adapter, at least one item and at least one row on
        // screen.
        assertTrue(waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() > 0 && found.getChildCount() > 0));
        found.getChildAt(0).findViewById(R.id.rl_item_apps_clickContainer).performClick();
        // Clicking an app row finishes the picker at once, so its result is ready to hand back.
        assertTrue(apps.isFinishing());
        shadowOf(activity).receiveResult(pick.intent, shadowOf(apps).getResultCode(), shadowOf(apps).getResultIntent());
    }
}
