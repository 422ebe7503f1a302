/*
 * Renders forum post text as a vertical stack of views. setContent stores the media lists and
 * clears earlier state. InitContent then splits the raw string at inline markers into an ordered
 * list of Infobase segments (text, image, video or app). initListView turns each segment into a
 * child view: a selectable styled text view, a tappable image that opens a full-screen gallery, or
 * an app card; video segments add no view. App cards are also kept in a map by app id, so
 * updateProgress can pass download progress to the matching card.
 */
package com.pellanix.forum.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pellanix.basecommonlib.ImageLoader.BmGlideUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SpanStringUtils;
import com.pellanix.basecommonlib.widget.HackyTextView;
import com.pellanix.basecommonlib.widget.viewbigimage.BmBigImageActivity;
import com.pellanix.forum.http.bean.forum.ForumApp;
import com.pellanix.forum.http.bean.forum.ForumImage;
import com.pellanix.forum.http.bean.forum.ForumVideo;
import com.pellanix.forum.ui.presenter.impl.TopicPresenterImpl;
import com.torvenix.gamevideo.utils.GvUrlSpan;
import com.xytx.alwzs.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichContent extends LinearLayout {

	/**
	 * Pixel defaults. The constructor replaces them with the styleable attributes at index 2 (text
	 * size) and index 0 (line spacing). line_space also serves as each child's bottom margin.
	 */
	private float text_size = 48f;
	private float line_space = 24f;
	private int text_color = getResources().getColor(R.color.main_color);
	private Context context;
	private ArrayList<ForumImage> images = new ArrayList<>();
	private ArrayList<ForumVideo> videos = new ArrayList<>();
	private ArrayList<ForumApp> mApps = new ArrayList<>();
	/**
	 * Ordered segments from the last InitContent run. Each setContent clears it, because
	 * InitContent only appends.
	 */
	private ArrayList<Infobase> infobases = new ArrayList<>();
	/**
	 * Holds the app card built last; when a post has several app markers, the earlier cards can be
	 * reached only through map.
	 */
	public  RichAppLayout localRichAppLayout;
	/**
	 * App cards keyed by app_id, or by "-10" when the id is empty; a repeated key keeps only the
	 * latest card.
	 */
	private ConcurrentHashMap<String, RichAppLayout> map = new ConcurrentHashMap<>();

	private TopicPresenterImpl topicPresenter;
	/**
	 * No-op scroll listener, kept in a field so that detaching removes the same instance that
	 * attaching registered.
	 */
	private ViewTreeObserver.OnScrollChangedListener listener = () -> {};
	private int mVideoPlayNum;
	private int mVideoHeight;

	public void setPresenter(TopicPresenterImpl topicPresenter) {
		this.topicPresenter = topicPresenter;
	}

	public RichContent(Context context) {
		this(context, null);
	}

	public RichContent(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RichContent(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setOrientation(LinearLayout.VERTICAL);
		// Styleable indices: 0 is line spacing, 1 is text color and 2 is text size. Each falls
		// back to the matching field default when the attribute is absent.
		TypedArray arr = context.obtainStyledAttributes(attrs, com.zhangkongapp.joke.pellanix.R.styleable.rich);
		text_color = arr.getColor(1, getResources().getColor((R.color.main_color)));
		line_space = arr.getDimensionPixelSize(0, 24);
		text_size = arr.getDimensionPixelSize(2, 48);
		arr.recycle();
	}

	/**
	 * 将String类型的内容初始化成infobases
	 *
	 * @param content
	 * @param infobases
	 * @param images
	 */
	public static void InitContent(String content, List<Infobase> infobases, List<ForumImage> images, List<ForumVideo> videos, List<ForumApp> apps) {
		// A null content adds nothing, so the caller's list stays as it was.
		if (content == null) return;
		int start;
		Infobase temp = null;
		// Matching is case-sensitive, so only upper-case markers split the text. The digits are a
		// zero-based index into a media list.
		String regex = "<!--(A|IMG|APP|VIDEO)[0-9]+-->";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(content);
		while (m.find()) {
			start = 0;
			String str = m.group();
			// APP must be tested before the plain "a" check, since lower-cased "app" also contains
			// "a". The last branch catches A markers and looks them up in videos. A VIDEO marker
			// lower-cases to text without "a", so it takes no branch and stays inside the
			// surrounding text segment.
			if (str.toLowerCase().contains("app")) {
				// The match offset is used as its position, so repeated identical markers each
				// resolve to their own offset.
				start = m.start();
				// Despite its name, end holds the marker's length, which becomes the segment
				// length.
				int end = str.length();
				Pattern pattern = Pattern.compile("[0-9]+");//提取字符串中的数字
				Matcher matcher = pattern.matcher(str);
				String num = null;
				if (matcher.find()) {
					num = matcher.group();
				}
				// Emits the text between the previous segment's end and this marker. A marker at
				// offset 0, or one directly after the previous segment, emits no text.
				if (start > 0) {
					if (infobases.size() > 0) {
						Infobase infobase = infobases.get(infobases.size() - 1);
						if (start > infobase.start + infobase.length) {
							temp = new TextInfo(infobase.start + infobase.length, start - (infobase.start + infobase.length), content.substring(infobase.start + infobase.length, start));
							infobases.add(temp);
						}
					} else {
						temp = new TextInfo(0, start, content.substring(0, start));
						infobases.add(temp);
					}
				}
				// The regex guarantees a run of digits, but a run too long for an int makes
				// parseInt throw NumberFormatException. An index past the end of the list adds no
				// segment, so the marker's text ends up in the following text segment.
				int position = Integer.parseInt(num);
				if (apps != null && apps.size() > position) {
					temp = new AppInfo(start, end, apps.get(position));
					infobases.add(temp);
				}
			} else if (str.toLowerCase().contains("img")) {
				start = m.start();
				int end = str.length();
				Pattern pattern = Pattern.compile("[0-9]+");//提取字符串中的数字
				Matcher matcher = pattern.matcher(str);
				String num = null;
				if (matcher.find()) {
					num = matcher.group();
				}
				if (start > 0) {
					if (infobases.size() > 0) {
						Infobase info = infobases.get(infobases.size() - 1);
						if (start > info.start + info.length) {
							temp = new TextInfo(info.start + info.length, start - (info.start + info.length), content.substring(info.start + info.length, start));
							infobases.add(temp);
						}
					} else {
						temp = new TextInfo(0, start, content.substring(0, start));
						infobases.add(temp);
					}
				}
				int position = Integer.parseInt(num);
				if (images != null && images.size() > position) {
					temp = new ImgInfo(start, end, images.get(position));
					infobases.add(temp);
				}
			} else if (str.toLowerCase().contains("a")) {
				start = m.start();
				int end = str.length();
				Pattern pattern = Pattern.compile("[0-9]+");//提取字符串中的数字
				Matcher matcher = pattern.matcher(str);
				String num = null;
				if (matcher.find()) {
					num = matcher.group();
				}
				if (start > 0) {
					if (infobases.size() > 0) {
						Infobase info = infobases.get(infobases.size() - 1);
						if (start > info.start + info.length) {
							temp = new TextInfo(info.start + info.length, start - (info.start + info.length), content.substring(info.start + info.length, start));
							infobases.add(temp);
						}
					} else {
						temp = new TextInfo(0, start, content.substring(0, start));
						infobases.add(temp);
					}
				}
				int position = Integer.parseInt(num);
				if (videos != null && videos.size() > position) {
					temp = new VideoInfo(start, end, videos.get(position));
					infobases.add(temp);
				}
			}
		}
		// temp stays null only when no segment was added; in that case the whole content becomes
		// one text segment.
		if (temp == null) {
			infobases.add(new TextInfo(0, content.length(), content));
		} else {
			if (infobases.size() > 0) {
				Infobase infobase = infobases.get(infobases.size() - 1);
				if (infobase.start + infobase.length != content.length() && infobase != null) {//判断最后一条infobase位置的结束位置是否等于content的长度
					// Appends the text after the last segment. Example: "Hi<!--IMG0-->there" with
					// one image gives Text(0,2,"Hi") and Img(2,11); then j = 13 and k = 18, so
					// "there" is added.
					int j = infobase.start + infobase.length;
					int k = content.length();
					if (j < k) {
						infobases.add(new TextInfo(j, k, content.substring(j, k)));
					}
				}
			}
		}
	}

	/**
	 * @param imageView ImageView
	 * @param image     图片信息
	 */
	private void initImg(ImageView imageView, ForumImage image) {
		int screenWidth = getResources().getDisplayMetrics().widthPixels;//获取屏幕的宽度
		int width = image.getWidth();  //获取图片的宽度
		String url = "?x-oss-process=image/resize,w_";
		// An image wider than the screen gets a resize query asking for the screen width, appended
		// only once. It is written back into the ForumImage, so later loads and the contains check
		// see it.
		if (width > screenWidth) {
			if (!image.b_img_url.contains(url)) {
				image.b_img_url = image.b_img_url + url + screenWidth;
			}
		}
		// CENTER shows the bitmap unscaled, centred in the view.
		imageView.setScaleType(ImageView.ScaleType.CENTER);
		BmGlideUtils.displayImage(context, image.b_img_url, imageView, com.torvenix.forum.R.drawable.forum_default_show);
	}

	private void initListView() {
		if (infobases != null && infobases.size() > 0) {
			//获取post内容中的图片,方便在图片预览的界面通过左滑，右滑查看全部图片
			ArrayList<String> imageUris = new ArrayList<>();
			if (!ObjectUtils.isEmpty(images) && images.size() > 0) {
				for (int i = 0; i < images.size(); i++) {
					imageUris.add(images.get(i).original_url);
				}
			}
			// Every child added below shares this one LayoutParams instance, so changing it for
			// one child changes them all.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.bottomMargin = (int) (line_space);
			for (int i = 0; i < infobases.size(); i++) {
				Infobase info = infobases.get(i);
				if (info instanceof TextInfo) {
					String textInfo = (String) info.model;
					// Each text segment gets a selectable view styled from text_color, line_space
					// and text_size, all in pixels.
					android.widget.TextView textView = new HackyTextView(getContext());
					textView.setTextIsSelectable(true);
					textView.setIncludeFontPadding(false);
					textView.setTextColor(text_color);
					textView.setLineSpacing(line_space, 1f);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, text_size);
					textView.setLinksClickable(true);
					GvUrlSpan.parseLinkText(context, textView, textInfo);
					// Emotion spans are applied only when the text contains "face".
					if (textInfo.contains("face")) {
						SpanStringUtils.getEmotionImageSpan(context, textInfo, textView);
					}
					addView(textView, layoutParams);
				} else if (info instanceof ImgInfo) {
					final ForumImage image = (ForumImage) info.model;
					// Read before initImg may rewrite b_img_url.
					final String imgUrl = image.b_img_url;
					// An image segment with an empty URL adds no view.
					if (!TextUtils.isEmpty(imgUrl)) {
						ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(com.torvenix.forum.R.layout.forum_default_show, null);
						imageView.setTag(image);
						initImg(imageView, image);
						addView(imageView, layoutParams);
						imageView.setOnClickListener(v -> {
							Bundle bundle = new Bundle();
							bundle.putInt("selet", 2);
							// This image's position in imageUris lets the viewer open on it; a
							// repeated original_url resolves to its first occurrence.
							bundle.putInt("code", imageUris.indexOf(image.original_url));
							bundle.putStringArrayList("imageuri", imageUris);
							Intent intent = new Intent(getContext(), BmBigImageActivity.class);
							intent.putExtras(bundle);
							// Launches with the Context passed to setContent, not with the view's
							// own context.
							context.startActivity(intent);
						});
					}
				} else if (info instanceof VideoInfo) {
					// 视频内容不显示
				} else if (info instanceof AppInfo) {
					ForumApp app = (ForumApp) info.model;
					// Each app marker creates a new card and overwrites localRichAppLayout.
					localRichAppLayout = new RichAppLayout(getContext());
					localRichAppLayout.setAppInfo(app);
					localRichAppLayout.setAppDownload(app);
					localRichAppLayout.jumpToAppDetail(app);
					// Apps without an id share the "-10" key, so only the last such card is
					// registered.
					if (TextUtils.isEmpty(app.app_id)) {
						map.put("-10", localRichAppLayout);
					} else {
						map.put(app.app_id, localRichAppLayout);
					}
					addView(localRichAppLayout, layoutParams);
				}
			}
		}
	}

	/**
	 * Returns false only when the view is at least partly on screen and its visible height plus
	 * mVideoHeight reaches its measured height. Example: measured 300, visible 250 and
	 * mVideoHeight 0 give 250 < 300, so the result is true.
	 */
	protected boolean isCover(View view) {
		Rect rect = new Rect();
		boolean visibile = view.getGlobalVisibleRect(rect);
		if (visibile) {
			int height = view.getMeasuredHeight();
			if ((rect.height() + mVideoHeight) >= height) {
				return !visibile;
			}
		}
		return true;
	}

	@Override
	protected void onAttachedToWindow() {
		this.getViewTreeObserver().addOnScrollChangedListener(listener);
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		this.getViewTreeObserver().removeOnScrollChangedListener(listener);
		this.removeCallbacks(null);
	}

	/**
	 * Call this for each new post. It clears views and segments before parsing, because
	 * InitContent and initListView only append.
	 */
	public void setContent(Context context, String content, ArrayList<ForumImage> images, ArrayList<ForumVideo> videos, ArrayList<ForumApp> apps) {
		removeAllViews();
		this.images = images;
		this.context = context;
		this.videos = videos;
		this.mApps = apps;
		infobases.clear();
		InitContent(content, infobases, this.images, this.videos, this.mApps);
		initListView();
	}

	/**
	 * Same as the other overload, and also stores mVideoPlayNum.
	 */
	public void setContent(Context context, String content, ArrayList<ForumImage> images,
						   ArrayList<ForumVideo> videos, ArrayList<ForumApp> apps, int mVideoPlayNum) {
		removeAllViews();
		this.images = images;
		this.context = context;
		this.videos = videos;
		this.mApps = apps;
		this.mVideoPlayNum = mVideoPlayNum;
		infobases.clear();
		InitContent(content, infobases, images, videos, apps);
		initListView();
	}

	public void updateProgress(com.torvenix.downframework.data.entity.AppInfo appInfo) {
		// Looks up the card by the app id as a string; an id with no card is ignored.
		if (map.containsKey(String.valueOf(appInfo.getAppid()))) {
			map.get(String.valueOf(appInfo.getAppid())).updateProgress(appInfo);
		}
	}

	/**
	 * One segment of parsed content. start is its offset in the source string and length is how
	 * many characters it covers. model is its payload: the text itself, or the media bean.
	 */
	public abstract static class Infobase<T> {
		public T model;
		public int start;
		public int length;

		Infobase(int start, int length, T model) {
			this.start = start;
			this.length = length;
			this.model = model;
		}
	}

	public static class TextInfo extends Infobase<String> {
		TextInfo(int start, int length, String model) {
			super(start, length, model);
		}
	}

	public static class ImgInfo extends Infobase<ForumImage> {
		ImgInfo(int start, int length, ForumImage model) {
			super(start, length, model);
		}
	}

	public static class VideoInfo extends Infobase<ForumVideo> {
		VideoInfo(int start, int length, ForumVideo model) {
			super(start, length, model);
		}
	}

	public static class AppInfo extends Infobase<ForumApp> {
		public AppInfo(int start, int length, ForumApp model) {
			super(start, length, model);
		}
	}

	public interface RichCallback {
	}
}
