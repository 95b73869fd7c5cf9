/*
 * Builds the soak-check item view: a car image with three tappable strips on the left and three on
 * the right, followed by one row per check item with labels, an optional note box and a photo
 * list. Taps on strips and labels, note edits and photo changes all write into one
 * SoakCheckNewBean and then call saveCache, which hands that bean to the activity. Each photo row
 * is keyed by an id counted up from 41, and that id ties together the photo button, its adapter,
 * its PublishSubject and the bean row (id minus 41). loadCacheData fills the views that
 * createContentView built, so it must run after it.
 */
package com.cn.teltero.ui.activity.check.itemview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cn.teltero.R;
import com.cn.teltero.model.bean.CheckBean;
import com.cn.teltero.model.bean.CheckChildBean;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.model.bean.check.ItemLabelPhotoBean;
import com.cn.teltero.model.bean.check.SoakCheckBean;
import com.cn.teltero.model.bean.check.SoakCheckNewBean;
import com.cn.teltero.model.bean.check.UploadCheckBean;
import com.cn.teltero.model.bean.check.UploadCheckChildBean;
import com.cn.teltero.ui.activity.check.CheckActivity;
import com.cn.teltero.ui.activity.check.CreateCheckItemView;
import com.cn.teltero.ui.adapter.SelectPhotoAdapter;
import com.cn.teltero.utils.BitmapUtils;
import com.cn.teltero.utils.LogUtils;
import com.cn.teltero.utils.Utils;
import com.cn.teltero.utils.xframe.utils.XDensityUtils;
import com.cn.teltero.widget.LabelsView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoakCheckBindView extends CreateCheckItemView {
	/**
	 * Photo adapters keyed by image id (41 + row index); onPhotoComplete and loadCacheData look
	 * rows up here.
	 */
	private Map<Integer, SelectPhotoAdapter> idMapAdapter;
	private List<LabelsView> mLabelsViews;
	private List<EditText> mEditTextViews;
	public CompositeDisposable compositeDisposable = new CompositeDisposable();
	/**
	 * One subject per image id, so download callbacks can be routed to the matching row's adapter.
	 */
	private Map<Integer, PublishSubject<SelectPhotoBean>> mapPublishSub;
	private CheckActivity activity;
	private UploadCheckBean upCheckBean;
	/**
	 * Created in the editable branch or replaced by a cached new-format bean in loadCacheData; in
	 * the old read-only branch nothing writes to it.
	 */
	private SoakCheckNewBean soakCheckNewBean;
	/**
	 * The thick/thin strip lines; the "_2" set belongs to the right side (positions 12, 22, 32),
	 * the rest to the left (1, 2, 3).
	 */
	private View viewLine1,viewLine1_2,viewLine2,viewLine2_2,viewLine3,viewLine3_2;

	public SoakCheckBindView(UploadCheckBean upCheckBean) {
		this.upCheckBean = upCheckBean;
	}

	@Override
	protected View createContentView(Activity context, CheckBean bean) {
		this.activity = (CheckActivity) context;
		idMapAdapter = new HashMap<>();
		mapPublishSub = new HashMap<>();
		mLabelsViews = new ArrayList<>();
		mEditTextViews = new ArrayList<>();

		LinearLayout layoutAll = new LinearLayout(context);
		layoutAll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		layoutAll.setOrientation(LinearLayout.VERTICAL);
		View view = LayoutInflater.from(context).inflate(R.layout.layout_check_item_soak_img, null);
		ImageView ivBg = view.findViewById(R.id.iv_bg_soak);
		Bitmap bitmap = BitmapUtils.getImageFromAssetsFile(context, "car_soak.png");
		ivBg.setImageBitmap(bitmap);
		view.findViewById(R.id.tv_show_tip).setVisibility(View.VISIBLE);
		doSoakLine(view);
		layoutAll.addView(view);

		// Old orders shown read-only take their rows from a bundled JSON list; every other case,
		// including all editable ones, builds rows from SoakCheckNewBean.
		if(isOldVersion() && isOnlySHow){
			String jsonString = Utils.getJson("soak_check_info_data.json");//获取json文件中的内容
			Gson gson = new Gson();
			Type type = new TypeToken<List<CheckChildBean>>() {
			}.getType();
			List<CheckChildBean> checkChildBeans = gson.fromJson(jsonString, type);
			LayoutInflater inflater = LayoutInflater.from(context);
			// Label ids start at 1 and image ids at 41, so row i gets label id i+1 and image id
			// 41+i; loadCacheData relies on this same numbering.
			int idLabel = 1;
			int idImg = 41;
			for (CheckChildBean childBean : checkChildBeans) {
				View inflate = loadItemChildView(inflater, childBean, true);
				LabelsView labelsView = inflate.findViewById(R.id.labelview_single_multi);
				if (labelsView != null) {
					labelsView.setId(idLabel++);
					mLabelsViews.add(labelsView);
				}


				//TODO 图片：
				//TODO 1.列表
				RecyclerView recyclerView = inflate.findViewById(R.id.rl_img);
				//TODO 2.适配器
				SelectPhotoAdapter adapter = new SelectPhotoAdapter(R.layout.item_photo);
				adapter.setOnlyShow(isOnlySHow);
				idMapAdapter.put(idImg, adapter);
				//TODO 4.订阅者，监听图片下载并更新图片列表
				doUploadImgListener(idImg, adapter);

				//TODO 5.初始化图片列表view-下载监听、上传监听需要先加载
				initImgListView(activity, recyclerView, adapter);
				idImg++;
				layoutAll.addView(inflate);
			}
		}else {
			//TODO 新
			soakCheckNewBean = new SoakCheckNewBean(bean.getMode());
			soakCheckNewBean.setSetData(true);

			List<CheckChildBean> checkChildBeans = soakCheckNewBean.getCheckChildBeans();
			LayoutInflater inflater = LayoutInflater.from(context);
			int idLabel = 1;
			int idImg = 41;
			// A child whose id equals size minus 1 is handled as the last ("other") row, which
			// assumes child ids run 0..size-1.
			int sizeChild = checkChildBeans.size();
			for (CheckChildBean childBean : checkChildBeans) {
				View inflate = loadItemChildView(inflater, childBean, false);

				//TODO 单选
				RadioGroup radioGroup = inflate.findViewById(R.id.rg_mode);

				//TODO 照片按钮
				ImageView ivTakePhoto = inflate.findViewById(R.id.iv_photo);
				if (!isOnlySHow) {
					ivTakePhoto.setVisibility(childBean.isHasTakePhoto() ? View.VISIBLE : View.INVISIBLE);
				}
				//TODO 多选
				LabelsView labelsView = inflate.findViewById(R.id.labelview_single_multi);
				//TODO 输入框
				EditText et_content_multi = inflate.findViewById(R.id.et_content_multi);
				if (labelsView != null) {
					//TODO 设置最大文字数量-输入框
					et_content_multi.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});//设置输入最大长度
					TextView tv_count = inflate.findViewById(R.id.tv_count);
					tv_count.setText("0/30");

					labelsView.setId(idLabel++);
					labelsView.setSelectType(LabelsView.SelectType.MULTI);
					// Captures this row's 1-based label id; the listener subtracts 1 to get the
					// bean row, so the third row (label id 3) writes to row 2.
					int finalIdLabel = idLabel - 1;
					int finalIdLabel1 = idLabel - 1;
					EditText finalEt_content_multi = et_content_multi;
					LabelsView finalLabelsView = labelsView;
					CheckChildBean finalChildBean = childBean;
					ImageView finalIvTakePhoto = ivTakePhoto;
					labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
						@Override
						public void onLabelSelectChange(TextView labelsView, Object s, boolean b, int integer) {
							int indexItem = finalIdLabel1 - 1;
							// Only a selection of label 0 takes this path; it is stored with
							// setSelect instead of addSelect.
							if (b && integer == 0) {
								//当第一个被选择时，取消其他的选择
								finalEt_content_multi.setVisibility(View.GONE);
								tv_count.setVisibility(View.GONE);
								//选择第一个且无需拍照时，照片按钮不显示
								if (!finalChildBean.isHasTakePhoto()) {
									finalIvTakePhoto.setVisibility(View.INVISIBLE);
								}
								//保存数据-1
								soakCheckNewBean.setSelect(indexItem, 0);
								//缓存数据
								saveCache();

								// Starts after index 0 so the just-selected first label keeps its
								// state while every other label in the row is cleared.
								int childCount = finalLabelsView.getChildCount();
								for (int i = 0; i < childCount; i++) {
									if (i == 0) {
										continue;
									}
									TextView childAt = (TextView) finalLabelsView.getChildAt(i);
									finalLabelsView.setLabelSelect(childAt, false);
								}
							} else {//剩余项目
								if (b) {
									if (finalChildBean.getId() == sizeChild - 1) {//最后一个“其他”
										//显示文字
										finalEt_content_multi.setVisibility(View.VISIBLE);
										tv_count.setVisibility(View.VISIBLE);
										// In the last row every selected non-first label is stored
										// as 99, not its own index; loadCacheData turns 99 back
										// into the last label's index.
										integer = 99;
									}
									//选择照片允许显示
									finalIvTakePhoto.setVisibility(View.VISIBLE);

									//保存数据-1
									soakCheckNewBean.addSelect(indexItem, integer);
									//缓存数据
									saveCache();

									//取消选择第一个
									finalLabelsView.setLabelSelect((TextView) finalLabelsView.getChildAt(0), false);
								} else {
									//保存数据-2
									soakCheckNewBean.removeSelect(indexItem, integer);
									// Removing from the last row also drops the 99 marker, since
									// that is what the select branch stored for it.
									if (integer != 0 && finalChildBean.getId() == sizeChild - 1) {
										soakCheckNewBean.removeSelect(indexItem, 99);
									}
									//缓存数据
									saveCache();
								}
							}
						}
					});

					//编辑框监听
					TextWatcher textWatcher = new TextWatcher() {
						@Override
						public void beforeTextChanged(CharSequence s, int start, int count, int after) {
						}

						@Override
						public void onTextChanged(CharSequence s, int start, int before, int count) {
						}

						@Override
						public void afterTextChanged(Editable s) {
							String s1 = s.toString();
							// Keeps the counter in step with the text, e.g. 12 characters shows
							// "12/30".
							tv_count.setText(s1.length() + "/30");

							//保存数据-2
							soakCheckNewBean.setContent(finalIdLabel - 1, s.toString());
							//缓存数据
							saveCache();
						}
					};
					et_content_multi.addTextChangedListener(textWatcher);

					mLabelsViews.add(labelsView);
					mEditTextViews.add(et_content_multi);
				}


				//TODO 图片：
				//TODO 1.列表
				RecyclerView recyclerView = inflate.findViewById(R.id.rl_img);
				//TODO 2.按钮与列表图片id绑定
				int imgId = idImg++;
				ivTakePhoto.setId(imgId);
				//TODO 3.适配器
				SelectPhotoAdapter adapter = new SelectPhotoAdapter(R.layout.item_photo);
				adapter.setOnlyShow(isOnlySHow);
				// The adapter's delete callback removes that path from this row of the bean and
				// re-saves the cache.
				adapter.setOnDealListener(imgPath -> {
					//更新数据
					setPhotoPath(imgId, imgPath, true);
				});
				idMapAdapter.put(imgId, adapter);
				//TODO 4.订阅者，监听图片下载并更新图片列表
				doUploadImgListener(imgId, adapter);

				//TODO 5.初始化图片列表view-下载监听、上传监听需要先加载
				initImgListView(activity, recyclerView, adapter);
				//TODO 6.点击照片触发
				View.OnClickListener onClickListener = view1 -> {
					//选择了第一项且无需拍照时，不触发事件
					boolean contains = soakCheckNewBean.getItemSelect(imgId - 41).contains(0);
					if (contains && !childBean.isHasTakePhoto()) {
						return;
					}
					// Lets the picker add at most 10 minus the photos already shown, so 3 existing
					// photos allow 7 more; 10225 is the request code onPhotoComplete checks.
					clickSelectImg(activity, view1, 10 - adapter.getItemCount(), 10225);
				};
				ivTakePhoto.setOnClickListener(onClickListener);

				layoutAll.addView(inflate);
			}
		}

		return layoutAll;
	}

	/**
	 * An order flag of 0 marks the older order format.
	 */
	private boolean isOldVersion(){
		return upCheckBean.getOrderFlag() == 0;
	}

	/**
	 * 点击区域事件
	 *
	 */
	private void doSoakLine(View view){
		viewLine1 = view.findViewById(R.id.view_line1);
		viewLine1_2 = view.findViewById(R.id.view_line1_2);
		viewLine2 = view.findViewById(R.id.view_line2);
		viewLine2_2 = view.findViewById(R.id.view_line2_2);
		viewLine3 = view.findViewById(R.id.view_line3);
		viewLine3_2 = view.findViewById(R.id.view_line3_2);
		View viewRect1 = view.findViewById(R.id.ll_view_line1);
		View viewRect1_2 = view.findViewById(R.id.ll_view_line1_2);
		View viewRect2 = view.findViewById(R.id.ll_view_line2);
		View viewRect2_2 = view.findViewById(R.id.ll_view_line2_2);
		View viewRect3 = view.findViewById(R.id.ll_view_line3);
		View viewRect3_2 = view.findViewById(R.id.ll_view_line3_2);
		viewRect1.setVisibility(View.VISIBLE);
		viewRect2.setVisibility(View.VISIBLE);
		viewRect3.setVisibility(View.VISIBLE);
		viewRect1_2.setVisibility(View.VISIBLE);
		viewRect2_2.setVisibility(View.VISIBLE);
		viewRect3_2.setVisibility(View.VISIBLE);
		// Strip taps are wired only in editable mode, and editable mode always takes the new-bean
		// branch, so soakCheckNewBean is set whenever changeLineState(int) runs.
		if(!isOnlySHow){
			viewRect1.setOnClickListener(view1 -> changeLineState(1));
			viewRect2.setOnClickListener(view1 -> changeLineState(2));
			viewRect3.setOnClickListener(view1 -> changeLineState(3));
			viewRect1_2.setOnClickListener(view1 -> changeLineState(12));
			viewRect2_2.setOnClickListener(view1 -> changeLineState(22));
			viewRect3_2.setOnClickListener(view1 -> changeLineState(32));
		}

	}

	/**
	 * 浸泡位置，线条改变

	 */
	private void changeLineState(int pos){
		int indexLSoak = soakCheckNewBean.getIndexLSoak();//左侧
		int indexRSoak = soakCheckNewBean.getIndexRSoak();//右侧
		switch (pos){
			case 1://左侧
				changeLineState(false,viewLine2);
				changeLineState(false,viewLine3);
				changeLineState(!(indexLSoak == 1),viewLine1);
				break;
			case 2://左侧
				changeLineState(false,viewLine1);
				changeLineState(false,viewLine3);
				changeLineState(!(indexLSoak == 2),viewLine2);
				break;

			case 3://左侧
				changeLineState(false,viewLine1);
				changeLineState(false,viewLine2);
				changeLineState(!(indexLSoak == 3),viewLine3);
				break;


			case 12://右侧
				changeLineState(false,viewLine2_2);
				changeLineState(false,viewLine3_2);
				changeLineState(!(indexRSoak == 12),viewLine1_2);
				break;
			case 22://右侧
				changeLineState(false,viewLine1_2);
				changeLineState(false,viewLine3_2);
				changeLineState(!(indexRSoak == 22),viewLine2_2);
				break;

			case 32://右侧
				changeLineState(false,viewLine1_2);
				changeLineState(false,viewLine2_2);
				changeLineState(!(indexRSoak == 32),viewLine3_2);
				break;



		}
		// Saves the tapped position per side, or 0 when the same strip was tapped again, so each
		// side holds at most one choice.
		switch (pos){
			case 1:
			case 2:
			case 3:
				//赋值
				soakCheckNewBean.setIndexLSoak(indexLSoak == pos ? 0 : pos);
				break;
			case 12:
			case 22:
			case 32:
				//赋值
				soakCheckNewBean.setIndexRSoak(indexRSoak == pos ? 0 : pos);
				break;
		}
		//缓存数据
		saveCache();
	}

	/**
	 * 线条状态
	 *
	 * @param status 是否选中
	 * @param view   线条
	 */
	private void changeLineState(boolean status, View view) {
		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) layoutParams;
		// Chosen lines are 2dp high, others 1dp; the cast requires each line's parent to be a
		// LinearLayout.
		lp.height = XDensityUtils.dp2px(status ? 2.0F : 1.0F);

		view.setLayoutParams(lp);
	}

	@Override
	protected void loadCacheData(UploadCheckChildBean bean) {
		LogUtils.saveNormalLog("加载缓存数据-浸泡检测：" + bean);
		if(bean == null){
			return;
		}
		// A null activity means createContentView has not run, so the lists and line views this
		// method fills do not exist yet.
		if (activity == null) {
			return;
		}
		if(bean instanceof SoakCheckNewBean){
			//TODO 新版本，单选、多选
			soakCheckNewBean = (SoakCheckNewBean) bean;
			// Data flag is cleared while cached values are pushed into the views and set again
			// once restoring ends.
			soakCheckNewBean.setSetData(false);
			List<ItemLabelPhotoBean> listBean = soakCheckNewBean.getList();
			for (int i = 0; i < listBean.size(); i++) {
				ItemLabelPhotoBean itemLabelPhotoBean = listBean.get(i);
				//label选择状态
				List<Integer> itemSelect = itemLabelPhotoBean.getItemSelect();
				LabelsView labelsView = mLabelsViews.get(i);
				for (int i1 = 0; i1 < itemSelect.size(); i1++) {
					Integer itemId = itemSelect.get(i1);
					// Turns the stored 99 marker back into the last label's index, e.g. a row of 5
					// labels gets 4.
					if(itemId != null && itemId == 99){
						itemSelect.set(i1,labelsView.getChildCount() - 1);
					}
				}


				mLabelsViews.get(i).setSelects(itemSelect);
				//图片
				List<String> listPath = itemLabelPhotoBean.getPhotoPath();
				// Row i uses image id 41 + i, matching the numbering in createContentView.
				int imgId = i + 41;
				SelectPhotoAdapter photoAdapter = idMapAdapter.get(imgId);
				setDefaultPhoto(listPath, imgId, photoAdapter);

				//编辑框
				String content = itemLabelPhotoBean.getContent();
				// Note boxes are shown only for rows with saved text; setText fires the row's
				// watcher, which writes the content back and saves the cache again.
				if (!TextUtils.isEmpty(content)) {
					EditText editText = mEditTextViews.get(i);
					editText.setVisibility(View.VISIBLE);
					editText.setText(content);
				}
			}

			//解析区间
			int indexLSoak = soakCheckNewBean.getIndexLSoak();
			int indexRSoak = soakCheckNewBean.getIndexRSoak();
			// Lines are redrawn only for a valid stored position; 0 or any other value leaves them
			// as built.
			if(indexLSoak == 1 || indexLSoak == 2 || indexLSoak == 3){
				changeLineState(indexLSoak == 1,viewLine1);
				changeLineState(indexLSoak == 2,viewLine2);
				changeLineState(indexLSoak == 3,viewLine3);
			}
			if(indexRSoak == 12 || indexRSoak == 22 || indexRSoak == 32){
				changeLineState(indexRSoak == 12,viewLine1_2);
				changeLineState(indexRSoak == 22,viewLine2_2);
				changeLineState(indexRSoak == 32,viewLine3_2);
			}
			soakCheckNewBean.setSetData(true);
		}else {
			//TODO 旧版本
			SoakCheckBean soakCheckBean = (SoakCheckBean) bean;
			soakCheckBean.setSetData(false);
			List<ItemLabelPhotoBean> listBean = soakCheckBean.getList();
			for (int i = 0; i < listBean.size(); i++) {
				ItemLabelPhotoBean itemLabelPhotoBean = listBean.get(i);
				//label选择状态
				List<Integer> itemSelect = itemLabelPhotoBean.getItemSelect();
				mLabelsViews.get(i).setSelects(itemSelect);
				//图片
				List<String> listPath = itemLabelPhotoBean.getPhotoPath();
				int imgId = i + 41;
				SelectPhotoAdapter photoAdapter = idMapAdapter.get(imgId);
				setDefaultPhoto(listPath, imgId, photoAdapter);
			}
			//解析区间
			int indexLSoak = soakCheckBean.getIndexLSoak();
			int indexRSoak = soakCheckBean.getIndexRSoak();
			if(indexLSoak == 1 || indexLSoak == 2 || indexLSoak == 3){
				changeLineState(indexLSoak == 1,viewLine1);
				changeLineState(indexLSoak == 2,viewLine2);
				changeLineState(indexLSoak == 3,viewLine3);
			}
			if(indexRSoak == 12 || indexRSoak == 22 || indexRSoak == 32){
				changeLineState(indexRSoak == 12,viewLine1_2);
				changeLineState(indexRSoak == 22,viewLine2_2);
				changeLineState(indexRSoak == 32,viewLine3_2);
			}
			soakCheckBean.setSetData(true);
		}

	}

	private void setPhotoPath(int photoId, String httpImgPath, boolean isRemove) {
		if(isRemove){
			// Converts the image id back to the bean row, e.g. id 43 is row 2.
			soakCheckNewBean.removePhoto(photoId - 41,httpImgPath);
		}else {
			soakCheckNewBean.addPhoto(photoId - 41,httpImgPath);
		}
		//缓存数据
		saveCache();
	}

	private void doUploadImgListener(int adapterId, SelectPhotoAdapter photoAdapter) {
		//TODO RxJava 监听事件
		PublishSubject<SelectPhotoBean> publishSubject = PublishSubject.create();
		// Per-row pipeline: the adapter takes the download bean, then observeOn moves the list
		// refresh and the saving of any returned http path onto the main thread.
		Disposable subscribe = publishSubject.subscribeOn(Schedulers.io())
				//下载
				.doOnNext((SelectPhotoBean selectPhotoBean) -> {
					photoAdapter.setDownloadPhotoBean(selectPhotoBean);
				})
				//切换到主线程，更新UI
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext((SelectPhotoBean selectPhotoBean) -> {
					LogUtils.i("图片上传：更新UI");
					photoAdapter.notifyDataSetChanged();
					if (!TextUtils.isEmpty(selectPhotoBean.getHttpPath())) {
						//更新数据
						setPhotoPath(adapterId, selectPhotoBean.getHttpPath(), false);
					}
				})
				.subscribe();
		//RxJava管理
		compositeDisposable.add(subscribe);
		//保存订阅者
		mapPublishSub.put(adapterId, publishSubject);
	}

	@Override
	protected void onPhotoComplete(List<String> selectSummaryList, int requestCode) {
		switch (requestCode) {
			case 10225:
				LogUtils.saveNormalLog("选择照片完成");
				// clickImgId chooses the row adapter; an id with no adapter leaves the result
				// unused.
				if (idMapAdapter.containsKey(clickImgId)) {
					LogUtils.saveNormalLog("选择照片完成---更新照片列表");
					SelectPhotoAdapter adapter = idMapAdapter.get(clickImgId);
					List<SelectPhotoBean> listSelectPhoto = string2SelectPhoto(5, selectSummaryList);
					//开启上传照片
					activity.startUploadImg(listSelectPhoto);
					adapter.addData(listSelectPhoto);
				}
				break;
		}
	}

	@Override
	public void onSatrtDownloadBean(SelectPhotoBean selectPhotoBean) {
		int indexImgId = selectPhotoBean.getIndexImgId();
		PublishSubject<SelectPhotoBean> sub = mapPublishSub.get(indexImgId);
		// Beans whose image id has no subject here are ignored.
		if (sub == null) {
			return;
		}
		sub.onNext(selectPhotoBean);
	}

	@Override
	public void onCurrentDownloadBean(SelectPhotoBean selectPhotoBean) {
		//更新adapter状态
		int indexImgId = selectPhotoBean.getIndexImgId();
		PublishSubject<SelectPhotoBean> sub = mapPublishSub.get(indexImgId);
		if (sub == null) {
			return;
		}
		sub.onNext(selectPhotoBean);
	}

	private void saveCache() {
		// Always caches the new-format bean, under the same code 5 passed to string2SelectPhoto.
		activity.saveCacheData(5, soakCheckNewBean);
	}
}
