/*
 * Adapter that shows each address as a row with name, phone and address, in one of two modes
 * chosen by the fromOrder string. In "from_order" mode the row controls are hidden, and tapping a
 * row returns that address through AddressActivity.resultChoose. Otherwise each row shows a
 * default radio button plus edit and delete actions. Row positions are stored as view tags and
 * read back by the listeners. Delete first picks a replacement default, then asks for confirmation
 * in a dialog before calling AddressActivity.performDelete. The activity passed in must be an
 * AddressActivity, since every action casts to it.
 */
package com.calleren.ujiabb.personal_center.address;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.entity.AddressEntity;

import java.util.List;

public class AddressListAdapter extends BaseAdapter implements View.OnClickListener {

  /**
   * Holds the caller's list itself, so default flags changed here also change the caller's copy.
   */
  private List<AddressEntity.DataBean.ListBean> mAdds;
  private Activity mActivity;

  private String mFromOrder = null;

  public AddressListAdapter(Activity activity, List<AddressEntity.DataBean.ListBean> adds, String fromOrder) {
    mActivity = activity;
    this.mAdds = adds;
    this.mFromOrder = fromOrder;
  }

  @Override
  public int getCount() {
    // A null list shows zero rows instead of failing.
    return mAdds != null ? mAdds.size() : 0;
  }

  @Override
  public Object getItem(int i) {
    return i;
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(final int position, View view, ViewGroup viewGroup) {
    if (view == null) {
      // The ListView reuses row views, so every field, visibility and listener below is set on
      // each call, not only when a view is first inflated.
      view = LayoutInflater.from(mActivity).inflate(R.layout.add_listview_item, null);
    }

    //显示的数据
    TextView nameText = view.findViewById(R.id.name_text);
    nameText.setText(mAdds.get(position).getName());
    TextView telText = view.findViewById(R.id.tel_text);
    telText.setText(mAdds.get(position).getTel());
    TextView addressText = view.findViewById(R.id.address_text);
    addressText.setText(mAdds.get(position).getAddress());

    //控制
    LinearLayout llControl = view.findViewById(R.id.ll_control);
    if ("from_order".equals(mFromOrder)) {//从下单界面跳入，不显示右下角控件
      llControl.setVisibility(View.GONE);
      //增加单击的监听
      view.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          //需要的内容
          String name = mAdds.get(position).getName();
          String tel = mAdds.get(position).getTel();
          String address = mAdds.get(position).getAddress();
          String addressId = mAdds.get(position).getUserAddressId();
          ((AddressActivity)mActivity).resultChoose(name, tel, address, addressId);
        }
      });
    } else {//从个人中心跳入，显示控件
      llControl.setVisibility(View.VISIBLE);
      //设置默认地址
      LinearLayout llDefaultAddChoose = view.findViewById(R.id.ll_default_add_choose);
      // The tag holds the row index; the click handler reads it back from the view instead of
      // capturing position.
      llDefaultAddChoose.setTag(position);
      RadioButton isDefault = view.findViewById(R.id.is_default);

      llDefaultAddChoose.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Clearing every flag and then setting one leaves exactly one default in the local list.
          // The server is told through setDefaultAddress, and notifyDataSetChanged redraws the
          // radio buttons.
          for (int i = 0; i < getCount(); i ++) {
            mAdds.get(i).setDefaultFlag(false);
          }
          mAdds.get(Integer.parseInt(view.getTag() + "")).setDefaultFlag(true);
          ((AddressActivity)mActivity).setDefaultAddress(mAdds.get(Integer.parseInt(view.getTag() + "")).getUserAddressId());
          notifyDataSetChanged();
        }
      });
      // The checked state is set in both branches, because a reused view may still carry another
      // row's state.
      if (mAdds.get(position).isDefaultFlag()) {//默认的单选框
        isDefault.setChecked(true);
      } else {
        isDefault.setChecked(false);
      }
      //编辑
      TextView editBtn = view.findViewById(R.id.edit_btn);
      editBtn.setTag(position);
      // Edit and delete share this adapter as their listener and are told apart by view id in
      // onClick.
      editBtn.setOnClickListener(this);
      //删除
      TextView deleteBtn = view.findViewById(R.id.delete_btn);
      deleteBtn.setTag(position);
      deleteBtn.setOnClickListener(this);
    }

    return view;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()){
      case R.id.edit_btn:
        //去编辑页面
        int position = Integer.parseInt(v.getTag() + "");
        ((AddressActivity)mActivity).performStartActivity(mAdds.get(position));
        break;
      case R.id.delete_btn:
        //弹窗，确认之后
        int positionDelete = Integer.parseInt(v.getTag() + "");
        AddressEntity.DataBean.ListBean listBean = mAdds.get(positionDelete);
        String newDefaultAddressId = "";

        // Picks the replacement default. With three addresses, deleting the default at index 0
        // chooses index 1, and deleting it at any other index chooses index 0. If it is the only
        // address, or not the default, "" is sent.
        if (listBean.isDefaultFlag()) {//如果要删除的地址是默认地址
            if (mAdds.size() > 1) {
                if (positionDelete == 0) {//第一个
                    newDefaultAddressId = mAdds.get(1).getUserAddressId();
                } else {
                    newDefaultAddressId = mAdds.get(0).getUserAddressId();
                }
            } else {
                newDefaultAddressId = "";
            }
        }

        showPop(listBean, newDefaultAddressId);
        break;
    }

  }

  //============ 弹窗业务代码 ============
  private void showPop(final AddressEntity.DataBean.ListBean listBean, final String newDefaultAddressId) {
    //获取View
    View outerView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_logout, null);
    final TextView tvWarn = (TextView) outerView.findViewById(R.id.tv_warning);
    tvWarn.setText("确定删除？");
    //创建弹窗
    AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
    alert.setView(outerView);
    // show builds and displays the dialog; the returned instance is kept so both buttons can
    // dismiss it.
    final AlertDialog dialog = alert.show();

    //按钮
    ImageButton ibClose = (ImageButton) outerView.findViewById(R.id.ib_close);
    ibClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dialog.dismiss();
      }
    });
    //退出btn
    TextView btnConfirm = (TextView) outerView.findViewById(R.id.btn_confirm);
    btnConfirm.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        //删除这个地址
          ((AddressActivity)mActivity).performDelete(listBean, newDefaultAddressId);
        dialog.dismiss();
      }
    });
  }

}
