/*
 * Turns a mixed list of BaseItemVO rows into views from one shared layout, caching every section's
 * views in a ResultListViewHolder on first inflation. The caller supplies the list, an
 * ImagePoolBinder, the screen width and a Handler through setters. Without the list or the binder,
 * getView returns the recycled row untouched. All image sizes are derived from the screen width,
 * and images are loaded by URL through the binder. Each result image with a URL gets a fresh click
 * object built from this adapter and its ResultItemVO.
 */
package com.cyrarex.feimagesearch.ui;

import com.cyrarex.feimagesearch.R;

import android.content.Context;
import android.os.Handler;
import android.taobao.imagebinder.ImagePoolBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrarex.feimagesearch.model.ResultItemVO;
import com.cyrarex.feimagesearch.model.BaseItemVO;
import com.cyrarex.feimagesearch.model.DoubleResultItemVO;
import com.cyrarex.feimagesearch.model.SingleResultItemVO;
import com.cyrarex.feimagesearch.model.SourceImageItemVO;

import java.util.ArrayList;

/**
 * One adapter serves three row kinds that share one layout. SourceImageItemVO shows the query
 * image at full width, SingleResultItemVO shows a single large result, and DoubleResultItemVO shows
 * two results side by side. Each branch hides the other kinds' sections, because a recycled row
 * may have shown any of them.
 */
public class FEISResultListViewAdapter extends BaseAdapter {

    private Context mContext;

    private ArrayList<BaseItemVO> itemVOs;

    public void setItemList(ArrayList<BaseItemVO> list) {
        this.itemVOs = list;
    }

    public ArrayList<BaseItemVO> getItemVOs() {
        return itemVOs;
    }

    private ImagePoolBinder imagePoolBinder;

    public void setImagePoolBinder(ImagePoolBinder imagePoolBinder) {
        this.imagePoolBinder = imagePoolBinder;
    }


    /**
     * Screen width in pixels. It sets the source image's width and the single result's side, and
     * halved, each double result's side. Result rows skip resizing while it is 0 or less.
     */
    private int mScrWidth;

    public void setScreenWidth(int mScrWidth) {
        this.mScrWidth = mScrWidth;
    }

    /**
     * Package-private, so classes in this package that hold the adapter can read it without a
     * getter.
     */
    Handler messageHandler;

    public void setMessageHandler(Handler handler) {
        messageHandler = handler;
    }

    public FEISResultListViewAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return itemVOs == null ? 0 : itemVOs.size();
    }

    @Override
    public Object getItem(int position) {
        // There is no range check, so a position past the end throws IndexOutOfBoundsException
        // from ArrayList.
        return itemVOs == null ? null : itemVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        ResultListViewHolder holder;

        if (convertView == null) {
            // Every row kind uses this one layout, so all sections are looked up once here and are
            // later shown or hidden per item.
            convertView = inflater.inflate(R.layout.feis_frame_result_list_item, null, false);
            holder = new ResultListViewHolder();

            holder.sourceImageView = (ImageView) convertView.findViewById(R.id.feis_result_list_item_source_imageview);

            holder.sameStyleLayout = (RelativeLayout) convertView.findViewById(R.id.feis_result_list_item_same_style_layout);

            holder.sameStyleImageView = (ImageView) convertView.findViewById(R.id.feis_result_list_item_same_style_imageview);
            holder.sameStyleInfoTitleView = (TextView) convertView.findViewById(R.id.feis_result_list_item_same_style_info_title_textview);
            holder.sameStyleInfoPriceView = (TextView) convertView.findViewById(R.id.feis_result_list_item_same_style_info_price_textview);

            holder.similarStyleLayout = (RelativeLayout) convertView.findViewById(R.id.feis_result_list_item_similar_style_layout);

            holder.similarStyleTitleLayout = (LinearLayout) convertView.findViewById(R.id.feis_result_list_item_similar_style_title_layout);

            //左边的item
            holder.similarStyleItemLayoutLeft = (RelativeLayout) convertView.findViewById(R.id.feis_result_list_item_similar_style_item_left_layout);
            holder.similarStyleItemImageViewLeft = (ImageView) convertView.findViewById(R.id.feis_result_list_item_similar_style_item_left_image_view);
            holder.similarStyleItemPriceViewLeft = (TextView) convertView.findViewById(R.id.feis_result_list_item_similar_style_item_left_price_textview);
            holder.similarStyleItemIconViewLeft = (ImageView) convertView.findViewById(R.id.feis_result_list_item_similar_style_item_left_icon_imageview);

            //右边的item
            holder.similarStyleItemLayoutRight = (RelativeLayout) convertView.findViewById(R.id.feis_result_list_item_similar_style_item_right_layout);
            holder.similarStyleItemImageViewRight = (ImageView) convertView.findViewById(R.id.feis_result_list_item_similar_style_item_right_image_view);
            holder.similarStyleItemPriceViewRight = (TextView) convertView.findViewById(R.id.feis_result_list_item_similar_style_item_right_price_textview);
            holder.similarStyleItemIconViewRight = (ImageView) convertView.findViewById(R.id.feis_result_list_item_similar_style_item_right_icon_imageview);

            convertView.setTag(holder);
        } else {
            holder = (ResultListViewHolder) convertView.getTag();
        }

        // A recycled row returned here keeps whatever section it showed for its earlier item.
        if (itemVOs == null || position >= itemVOs.size() || imagePoolBinder == null) {
            return convertView;
        }

        //item, may be SourceImageItemVO or SingleResultItemVO or DoubleResultItemVO
        BaseItemVO item = itemVOs.get(position);

        // The three checks are separate ifs. An item that is none of the three kinds leaves the
        // recycled row's sections as they were.
        if (item instanceof SourceImageItemVO) {
            SourceImageItemVO sourceImageItemVO = (SourceImageItemVO) item;
            if (sourceImageItemVO.getSourceBitmap() != null) {
                int imageWidth = sourceImageItemVO.getSourceBitmap().getWidth();
                // The height keeps the bitmap's aspect ratio at screen width, using float math to
                // avoid integer division. An 800 x 1200 bitmap on a 1080 screen gives 1200 / 800 x
                // 1080 = 1620, truncated by the cast.
                int totalImageHeight = (int) (sourceImageItemVO.getSourceBitmap().getHeight() * 1.0f / imageWidth * 1.0f * mScrWidth);

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.sourceImageView.getLayoutParams();
                lp.width = mScrWidth;
                lp.height = totalImageHeight;
                // There is no width check on this branch, so with the screen width unset the
                // source view is sized 0 x 0.
                holder.sourceImageView.setLayoutParams(lp);

                holder.sourceImageView.setImageBitmap(sourceImageItemVO.getSourceBitmap());
                holder.sourceImageView.setVisibility(View.VISIBLE);
            } else {
                // Setting null drops the reference to a bitmap the reused row may have shown,
                // before the view is hidden.
                holder.sourceImageView.setImageBitmap(null);
                holder.sourceImageView.setVisibility(View.GONE);
            }

            // The other sections must be hidden because the row may have been a single or double
            // result before.
            holder.sameStyleLayout.setVisibility(View.GONE);
            holder.similarStyleLayout.setVisibility(View.GONE);
        }

        if (item instanceof SingleResultItemVO) {

            SingleResultItemVO sameStyleItemVO = (SingleResultItemVO) item;

            ResultItemVO resultItemDO = sameStyleItemVO.getResultItemVO();

            // A wrapper with no ResultItemVO hides this section as well, leaving the row with no
            // visible content.
            if (resultItemDO != null) {

                holder.sameStyleLayout.setVisibility(View.VISIBLE);

                //每个item宽:高=1:1
                if (mScrWidth > 0) {
                    RelativeLayout.LayoutParams imageLayoutParam = (RelativeLayout.LayoutParams) holder.sameStyleImageView.getLayoutParams();
                    // For example, a 1080 px screen gives a 1080 x 1080 image.
                    imageLayoutParam.width = mScrWidth;
                    imageLayoutParam.height = mScrWidth;
                    holder.sameStyleImageView.setLayoutParams(imageLayoutParam);
                }

                if (!TextUtils.isEmpty(resultItemDO.imgUrl)) {

                    imagePoolBinder.setImageDrawable(resultItemDO.imgUrl, holder.sameStyleImageView);

                    // A new click object per bind replaces the one from the row's earlier item, so
                    // a tap is tied to the item shown now.
                    holder.sameStyleImageView.setOnClickListener(new ResultItemClickAction(this, resultItemDO));
                } else {
                    imagePoolBinder.setImageDrawable(null, holder.sameStyleImageView);
                    // Without a URL the listener is removed, so the blank image can't act on the
                    // previous item.
                    holder.sameStyleImageView.setOnClickListener(null);
                }

                if (!TextUtils.isEmpty(resultItemDO.title)) {
                    holder.sameStyleInfoTitleView.setText(resultItemDO.title);
                } else {
                    // Empty strings clear any text left by a reused row, while the views stay
                    // visible.
                    holder.sameStyleInfoTitleView.setText("");
                }

                if (!TextUtils.isEmpty(resultItemDO.price)) {
                    // A price string "59" shows as ￥59元; the value is used as given, with no
                    // number parsing.
                    holder.sameStyleInfoPriceView.setText("￥" + resultItemDO.price + "元");
                } else {
                    holder.sameStyleInfoPriceView.setText("");
                }

            } else {
                holder.sameStyleLayout.setVisibility(View.GONE);
            }

            // The source image and the double section are hidden whether or not the result was
            // null.
            holder.sourceImageView.setVisibility(View.GONE);
            holder.similarStyleLayout.setVisibility(View.GONE);

        }


        if (item instanceof DoubleResultItemVO) {

            DoubleResultItemVO similarStyleItemVO = (DoubleResultItemVO) item;

            ResultItemVO leftResultItemVO = similarStyleItemVO.getLeftResultItemVO();
            ResultItemVO rightResultItemVO = similarStyleItemVO.getRightResultItemVO();

            // With both sides null the section is hidden, yet the title and side steps below still
            // run on the hidden views.
            if (leftResultItemVO == null && rightResultItemVO == null) {
                holder.similarStyleLayout.setVisibility(View.GONE);
            } else {

                holder.similarStyleLayout.setVisibility(View.VISIBLE);

                //每个item宽:高=1:1
                if (mScrWidth > 0) {

                    RelativeLayout.LayoutParams imageLayoutParamLeft = (RelativeLayout.LayoutParams) holder.similarStyleItemImageViewLeft.getLayoutParams();
                    // The halving uses integer division: a 1081 px screen gives two 540 px squares
                    // and leaves one pixel unused.
                    imageLayoutParamLeft.width = mScrWidth / 2;
                    imageLayoutParamLeft.height = mScrWidth / 2;
                    holder.similarStyleItemImageViewLeft.setLayoutParams(imageLayoutParamLeft);

                    RelativeLayout.LayoutParams imageLayoutParamRight = (RelativeLayout.LayoutParams) holder.similarStyleItemImageViewRight.getLayoutParams();
                    imageLayoutParamRight.width = mScrWidth / 2;
                    imageLayoutParamRight.height = mScrWidth / 2;
                    holder.similarStyleItemImageViewRight.setLayoutParams(imageLayoutParamRight);

                }
            }

            // The title row follows the item's own flag, whether or not either side has a result.
            if (similarStyleItemVO.getShouldShowTitle()) {
                holder.similarStyleTitleLayout.setVisibility(View.VISIBLE);
            } else {
                holder.similarStyleTitleLayout.setVisibility(View.GONE);
            }

            if (leftResultItemVO != null) {
                holder.similarStyleItemLayoutLeft.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(leftResultItemVO.imgUrl)) {
                    imagePoolBinder.setImageDrawable(leftResultItemVO.imgUrl, holder.similarStyleItemImageViewLeft);
                    // The left image gets a ResultItemClickHandler built from this adapter and the
                    // left item. The null listener in the else branch stops taps from reaching a
                    // previous item.
                    holder.similarStyleItemImageViewLeft.setOnClickListener(new ResultItemClickHandler(this, leftResultItemVO));
                } else {
                    imagePoolBinder.setImageDrawable(null, holder.similarStyleItemImageViewLeft);
                    holder.similarStyleItemImageViewLeft.setOnClickListener(null);
                }

                if (!TextUtils.isEmpty(leftResultItemVO.price)) {
                    holder.similarStyleItemPriceViewLeft.setText("￥" + leftResultItemVO.price + "元");
                } else {
                    holder.similarStyleItemPriceViewLeft.setText("");
                }

                switch (leftResultItemVO.itemType) {
                    default:
                        break;
                }
            } else {
                // Each side is hidden on its own, so a row with only a left result shows just the
                // left square.
                holder.similarStyleItemLayoutLeft.setVisibility(View.GONE);
            }


            if (rightResultItemVO != null) {
                holder.similarStyleItemLayoutRight.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(rightResultItemVO.imgUrl)) {
                    imagePoolBinder.setImageDrawable(rightResultItemVO.imgUrl, holder.similarStyleItemImageViewRight);
                    // The right image gets a ResultItemClickListener, built the same way from this
                    // adapter and the right item.
                    holder.similarStyleItemImageViewRight.setOnClickListener(new ResultItemClickListener(this, rightResultItemVO));
                } else {
                    imagePoolBinder.setImageDrawable(null, holder.similarStyleItemImageViewRight);
                    holder.similarStyleItemImageViewRight.setOnClickListener(null);
                }

                if (!TextUtils.isEmpty(rightResultItemVO.price)) {
                    holder.similarStyleItemPriceViewRight.setText("￥" + rightResultItemVO.price + "元");
                } else {
                    holder.similarStyleItemPriceViewRight.setText("");
                }

                switch (rightResultItemVO.itemType) {
                    default:
                        break;
                }
            } else {
                holder.similarStyleItemLayoutRight.setVisibility(View.GONE);
            }

            // Clearing the other two sections mirrors the source and single branches, so a reused
            // row shows only this kind.
            holder.sourceImageView.setVisibility(View.GONE);
            holder.sameStyleLayout.setVisibility(View.GONE);


        }

        return convertView;
    }
}
