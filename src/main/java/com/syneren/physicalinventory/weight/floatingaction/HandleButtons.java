/*
 * Implements a floating action menu: a handle image toggles a column of action images held in the
 * root container, which slide up from the handle to stacked positions on open and slide back
 * before the container is hidden. The handle turns 45 degrees on open and back on close. Each
 * action image closes the menu and then calls its own listener if one is set, and setIsShowButton
 * picks which images take part. OpenAnimation drives both directions through InputAnimation, which
 * animates each image's bottom margin. The shared state is root's visibility, which every click
 * reads to decide the direction, and showViewCount, which marks the image whose closing animation
 * hides the container.
 */
package com.syneren.physicalinventory.weight.floatingaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrofen.baseutils.MyProgressDialog;
import com.syneren.physicalinventory.R;

import java.util.ArrayList;
import java.util.List;

public class HandleButtons extends FrameLayout {
	private Context context;

	private FrameLayout root;
	private ImageView imgHandle;
	private ImageView imgGetAsset;
	private ImageView imgBorrow;
	private ImageView imgClear;
	private ImageView imgFinance;
	private ImageView imgRepair;
	private ImageView imgAdd;
	private ImageView imgEntityChange;
	private ImageView imgTransfer;
	private ImageView imgPrintLabel;
	private RotateAnimation animation;
	private RotateAnimation animation1;
    private int checkId;

	private MyProgressDialog progress;// 数据处理中的弹出框
	/**
	 * Height in pixels of one button step, read from the tab_weight dimension in inint;
	 * InputAnimation multiplies it by a button's position.
	 */
	private int mViewHeight = 0;
	private int bottomMargin = 2;
	/**
	 * Index into root's children used by getItemText, where -1 means no item; each click handler,
	 * openMenu and closeMenu reset it to -1.
	 */
	private int selectId = -1;
    /**
     * Set by setIsShowButton to the number of requested ids plus one; OpenAnimation attaches the
     * hide-on-close listener to the shown button at position showViewCount - 1.
     */
    private int showViewCount=0;

	public HandleButtons(Context context) {
		super(context);
		inint(context);
	}

	public HandleButtons(Context context, AttributeSet attrs) {
		super(context, attrs);
		inint(context);
	}

	public HandleButtons(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		inint(context);
	}

	/**
	 * Shared by all three constructors. The lookups must come after the inflate call, because
	 * findViewById searches the children it adds to this view.
	 */
	private void inint(Context context) {
		this.context = context;

		progress = MyProgressDialog.createDialog(context, "");

		LayoutInflater.from(getContext()).inflate(
				R.layout.handle_buttons_layout, this, true);

		mViewHeight = getResources().getDimensionPixelSize(
				R.dimen.tab_weight);

		root = (FrameLayout) findViewById(R.id.root);
		imgHandle = (ImageView) findViewById(R.id.imgHandle);
		imgGetAsset = (ImageView) findViewById(R.id.imgGetAsset);
		imgBorrow = (ImageView) findViewById(R.id.imgBorrow);
        imgClear = (ImageView) findViewById(R.id.imgClear);
        imgFinance = (ImageView) findViewById(R.id.imgFinance);
		imgRepair = (ImageView) findViewById(R.id.imgRepair);
		imgEntityChange = (ImageView) findViewById(R.id.imgEntityChange);
		imgTransfer = (ImageView) findViewById(R.id.imgTransfer);
		imgPrintLabel = (ImageView) findViewById(R.id.imgPrintLabel);
		imgAdd = (ImageView) findViewById(R.id.imgAdd);

		// Turns the handle from 0 to 45 degrees about its centre in 100 ms; fillAfter holds it at
		// 45 degrees afterwards, so the open state stays visible.
		animation = new RotateAnimation(0, 45, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(100);
		animation.setRepeatCount(0);
		animation.setFillAfter(true);
		animation.setStartOffset(0);

		// Reverse rotation from 45 back to 0, used whenever the menu closes.
		animation1 = new RotateAnimation(45, 0, Animation.RELATIVE_TO_SELF,
				0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation1.setDuration(100);
		animation1.setRepeatCount(0);
		animation1.setFillAfter(true);
		animation1.setStartOffset(0);

		imgHandle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectId = -1;
				// root being GONE means the menu is closed, so this click opens it; the same test
				// goes to OpenAnimation below, so the rotation and the slide move the same way.
				if (root.getVisibility() == View.GONE) {
					// Clearing first drops the previous fill-after rotation before the new one is
					// attached.
					imgHandle.clearAnimation();
					imgHandle.setAnimation(animation);
					animation.start();
				} else {
					imgHandle.clearAnimation();
					imgHandle.setAnimation(animation1);
					animation1.start();
				}
				OpenAnimation(root.getVisibility() == View.GONE);
			}
		});

		// This handler passes false directly. The other action handlers compute the direction from
		// root's visibility, which is VISIBLE whenever they can be clicked, so they close too.
		imgGetAsset.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectId = -1;
				OpenAnimation(false);
				imgHandle.clearAnimation();
				imgHandle.setAnimation(animation1);
				animation1.start();
				// Each action handler closes the menu and resets the handle before notifying its
				// listener; with a null listener the menu just closes.
				if (getListener != null) {
					getListener.onClickListener(v);
				}
			}
		});
		imgTransfer.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectId = -1;
				OpenAnimation(root.getVisibility() == View.GONE);
				imgHandle.clearAnimation();
				imgHandle.setAnimation(animation1);
				animation1.start();
				if (transferListener != null) {
					transferListener.onClickListener(v);
				}
			}
		});
		imgBorrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectId = -1;
				OpenAnimation(root.getVisibility() == View.GONE);
				imgHandle.clearAnimation();
				imgHandle.setAnimation(animation1);
				animation1.start();
				if (borrowListener != null) {
					borrowListener.onClickListener(v);
				}
			}
		});
		imgClear.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectId = -1;
				OpenAnimation(root.getVisibility() == View.GONE);
				imgHandle.clearAnimation();
				imgHandle.setAnimation(animation1);
				animation1.start();
				if (clearListener != null) {
					clearListener.onClickListener(v);
				}
			}
		});
		imgFinance.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectId = -1;
				OpenAnimation(root.getVisibility() == View.GONE);
				imgHandle.clearAnimation();
				imgHandle.setAnimation(animation1);
				animation1.start();
				if (financeListener != null) {
					financeListener.onClickListener(v);
				}
			}
		});
		imgRepair.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectId = -1;
				OpenAnimation(root.getVisibility() == View.GONE);
				imgHandle.clearAnimation();
				imgHandle.setAnimation(animation1);
				animation1.start();
				if (repairListener != null) {
					repairListener.onClickListener(v);
				}
			}
		});
		imgEntityChange.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectId = -1;
				OpenAnimation(root.getVisibility() == View.GONE);
				imgHandle.clearAnimation();
				imgHandle.setAnimation(animation1);
				animation1.start();
				if (entityListener != null) {
					entityListener.onClickListener(v);
				}
			}
		});
		imgAdd.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectId = -1;
				OpenAnimation(root.getVisibility() == View.GONE);
				imgHandle.clearAnimation();
				imgHandle.setAnimation(animation1);
				animation1.start();
				if (addListener != null) {
					addListener.onClickListener(v);
				}
			}
		});
		imgPrintLabel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				selectId = -1;
				OpenAnimation(root.getVisibility() == View.GONE);
				imgHandle.clearAnimation();
				imgHandle.setAnimation(animation1);
				animation1.start();
				if (printListener != null) {
					printListener.onClickListener(v);
				}
			}
		});

	}

	/**
	 * Acts only from the closed state, so calling it while open does not turn the handle again.
	 */
	public void openMenu(){
		selectId = -1;
		if (root.getVisibility() == View.GONE) {
			imgHandle.clearAnimation();
			imgHandle.setAnimation(animation);
			animation.start();
			OpenAnimation(root.getVisibility() == View.GONE);
		}
	}

	/**
	 * Mirrors openMenu: it acts only while root is VISIBLE, so the visibility test yields false
	 * and OpenAnimation closes.
	 */
	public void closeMenu(){
		selectId = -1;
		if (root.getVisibility() == View.VISIBLE) {
			imgHandle.clearAnimation();
			imgHandle.setAnimation(animation1);
			animation1.start();
			OpenAnimation(root.getVisibility() == View.GONE);
		}
	}

	/**
	 * Hides the eight optional action images; imgAdd and the handle keep whatever visibility the
	 * layout gave them.
	 */
	private void initShowView(){
		imgGetAsset.setVisibility(View.GONE);
		imgBorrow.setVisibility(View.GONE);
		imgEntityChange.setVisibility(View.GONE);
		imgFinance.setVisibility(View.GONE);
        imgRepair.setVisibility(View.GONE);
        imgClear.setVisibility(View.GONE);
        imgTransfer.setVisibility(View.GONE);
		imgPrintLabel.setVisibility(View.GONE);
	}

	/**
	 * Each element is compared with the view resource ids. Ids without a case are skipped, and a
	 * null list leaves all eight optional images hidden. For example, [R.id.imgBorrow,
	 * R.id.imgRepair] shows those two images and sets showViewCount to 3.
	 */
	public void setIsShowButton(List<Integer> listId){
		initShowView();
		if(listId != null){
			for(int i=0;i<listId.size();i++){
				int type = listId.get(i);
				switch (type){
					case R.id.imgBorrow:
						imgBorrow.setVisibility(View.VISIBLE);
						break;
					case R.id.imgClear:
						imgClear.setVisibility(View.VISIBLE);
						break;
					case R.id.imgEntityChange:
						imgEntityChange.setVisibility(View.VISIBLE);
						break;
					case R.id.imgFinance:
						imgFinance.setVisibility(View.VISIBLE);
						break;
					case R.id.imgGetAsset:
						imgGetAsset.setVisibility(View.VISIBLE);
						break;
					case R.id.imgRepair:
						imgRepair.setVisibility(View.VISIBLE);
						break;
					case R.id.imgTransfer:
						imgTransfer.setVisibility(View.VISIBLE);
						break;
					case R.id.imgPrintLabel:
						imgPrintLabel.setVisibility(View.VISIBLE);
						break;
				}
			}
		}
        // A null list counts as zero here, which gives 1.
        showViewCount=(listId != null ? listId.size() : 0)+1;
	}

    public int getCheckId() {
        return checkId;
    }

    public void setCheckId(int checkId) {
        this.checkId = checkId;
    }

    /**
     * Reads the text of root's child at selectId, cast to TextView; it returns an empty string
     * while selectId is -1.
     */
    public String getItemText() {
		if (selectId != -1)
			return ((TextView) root.getChildAt(selectId)).getText().toString();
		return "";
	}

	private TextView mAddButton;

	private OnItemClickListener itemClickListener;

	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public interface OnItemClickListener {
		void onItemClick(View v, int checkedId);
	}

	/**
	 * Closes the menu and, if an add button is set, restores it to full opacity and makes it
	 * enabled and focusable again.
	 */
	private void ItemClick(View v, int checkedId) {
		OpenAnimation(false);

		ImageView img = ((ImageView) root.getChildAt(checkedId));

		if (mAddButton != null) {
			mAddButton.setAlpha(1.0f);
			mAddButton.setEnabled(true);
			mAddButton.setFocusable(true);
		}
	}

	/**
	 * Only the opening direction makes root visible here. Closing leaves it visible so the buttons
	 * can slide back, and the listener below hides it when the marked animation ends.
	 */
	private void OpenAnimation(boolean isOpen) {
		if (isOpen)
			root.setVisibility(View.VISIBLE);
		// Only children that are actually shown are collected, so a hidden action leaves no gap,
		// because positions are counted among the shown ones. Every child of root must be an
		// ImageView, or the cast fails.
		int viewQty = root.getChildCount();
		List<ImageView> imags = new ArrayList<ImageView>();
		for (int index = 0; index < viewQty; index++) {
			ImageView img = (ImageView) root.getChildAt(index);
			if(img.isShown()){
				imags.add(img);
			}
		}
		for (int index = 0; index < imags.size(); index++) {
			final ImageView img = imags.get(index);
			// Position index + 1 places the first button one step above the handle instead of at
			// zero offset.
			InputAnimation a = new InputAnimation(img, index + 1, isOpen);
			// hide the container once the last button has finished its closing animation
			if(index==showViewCount-1){
				a.setAnimationListener(new Animation.AnimationListener(){

					@Override
					public void onAnimationEnd(Animation animation) {
						// isOpen is captured from the enclosing call, so an opening run ends
						// without changing visibility.
						if(!isOpen){
							root.setVisibility(View.GONE);
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {

					}

					@Override
					public void onAnimationStart(Animation animation) {

					}
				});
			}

			// startAnimation replaces any animation still running on that image.
			img.startAnimation(a);
			
		}
	}

	private MoreButtonOnItemListener repairListener;
	public void setRepairListener(MoreButtonOnItemListener listener) {
		this.repairListener = listener;
	}

	private MoreButtonOnItemListener financeListener;

	public void setFinanceListener(MoreButtonOnItemListener listener) {
		this.financeListener = listener;
	}

	private MoreButtonOnItemListener clearListener;

	public void setClearListener(MoreButtonOnItemListener listener) {
		this.clearListener = listener;
	}

	private MoreButtonOnItemListener borrowListener;

	public void setBorrowListener(MoreButtonOnItemListener listener) {
		this.borrowListener = listener;
	}

	private MoreButtonOnItemListener entityListener;

	public void setEntityListener(MoreButtonOnItemListener listener) {
		this.entityListener = listener;
	}

	private MoreButtonOnItemListener transferListener;

	public void setTransferListener(MoreButtonOnItemListener listener) {
		this.transferListener = listener;
	}
	private MoreButtonOnItemListener printListener;

	public void setPrintListener(MoreButtonOnItemListener listener) {
		this.printListener = listener;
	}
	private MoreButtonOnItemListener addListener;

	public void setAddListener(MoreButtonOnItemListener listener) {
		this.addListener = listener;
	}
	private MoreButtonOnItemListener getListener;

	public void setGetListener(MoreButtonOnItemListener listener) {
		this.getListener = listener;
	}
	/**
	 * Callback shared by all action buttons; it receives the clicked image view.
	 */
	public interface MoreButtonOnItemListener {
		public void onClickListener(View view);
	}

	/**
	 * Moves the button by changing its layout bottom margin instead of transforming the drawn
	 * image, so its real position changes on every frame.
	 */
	class InputAnimation extends Animation {
		boolean mReduction = false;
		int distance = 0;
		ImageView size;

		public InputAnimation() {
			super();
			setDuration(200);
		}

		public InputAnimation(ImageView v, int index, boolean isOpen) {
			// mReduction holds isOpen: true slides the button out, and false slides it back.
			mReduction = isOpen;
			size = v;

			// Closing runs in 150 ms and opening in 200 ms.
			if (!isOpen)
				setDuration(150);
			else
				setDuration(200);
			// The offset is index steps of button height plus margin. For example, with
			// mViewHeight 100 px, a 10 px margin and index 2, distance is 2*100 + 2*10 = 220 px.
			// The margin dimension is truncated to int before multiplying.
			distance = mViewHeight * index + index
					* (int)getResources().getDimension(R.dimen.handlebutton_buttom_margin);
		}

		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) size
					.getLayoutParams();
			// When opening, distance - distance*(1 - t) equals distance*t, which grows from 0 to
			// distance; at t = 0.5 with distance 220 the margin is 110.
			if (mReduction) {
				params.bottomMargin = Math.round(distance - (distance)
						* (1 - interpolatedTime));
			} else {
				// When closing, the margin shrinks from distance to 0 along the same path in
				// reverse.
				params.bottomMargin = Math.round(distance - distance
						* interpolatedTime);
			}

			// A margin change takes effect only after a new layout pass, so one is requested on
			// every frame.
			size.requestLayout();
		}

	}

}
