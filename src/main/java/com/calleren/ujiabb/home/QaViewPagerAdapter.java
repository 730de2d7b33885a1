/*
 * Pages through question-and-answer entries. One page is inflated per entry, showing its title,
 * question, answer and author, and tapping a page opens InquiryDetailActivity with that entry's
 * infoId. The ViewPager calls instantiateItem to build and attach a page and destroyItem to detach
 * it. The page view itself is the key object, which isViewFromObject checks by identity.
 */
package com.calleren.ujiabb.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.HomeInfoEntity;
import com.calleren.ujiabb.mum_know.inquiry.InquiryDetailActivity;

import java.util.List;

public class QaViewPagerAdapter extends PagerAdapter {
    private List<HomeInfoEntity.DataBean.QaListBean> mQaListBean;
    private Context mContext;

    public QaViewPagerAdapter(Context context, List<HomeInfoEntity.DataBean.QaListBean> qaListBean){
        mContext = context;
        mQaListBean = qaListBean;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mQaListBean != null?mQaListBean.size():0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position){
        View page;
        if(mQaListBean != null) {
            // Declared final so the click listener below captures this page's own entry; each page
            // opens the detail for its own item.
            final HomeInfoEntity.DataBean.QaListBean qaListBean = mQaListBean.get(position);
            // Inflated with no parent, so the layout params on the XML root are not applied; the
            // page is attached by the addView call below.
            page = LayoutInflater.from(mContext).inflate(R.layout.qa_layout_item, null);
            TextView qaTitle = (TextView) page.findViewById(R.id.qa_title);
            qaTitle.setText(qaListBean.getInfoTitle());
            TextView  qaAsk= (TextView) page.findViewById(R.id.qa_ask);
            qaAsk.setText(qaListBean.getQuestion());
            TextView qaAnswer = (TextView) page.findViewById(R.id.qa_answer);
            qaAnswer.setText(qaListBean.getAnswerDetail());
            TextView qaDoctor = (TextView) page.findViewById(R.id.qa_doctor);
            // The author's title and name are joined with two spaces, for example "Title  Name".
            qaDoctor.setText(qaListBean.getAuthorTitle()+"  "+qaListBean.getAuthor());
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, InquiryDetailActivity.class);
                    intent.putExtra("infoId",qaListBean.getInfoId());
                    mContext.startActivity(intent);
                }
            });
            container.addView(page);
        }else {
            // With a null list nothing is inflated or added, and the container itself is returned
            // as the page key.
            page = container;
        }
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
