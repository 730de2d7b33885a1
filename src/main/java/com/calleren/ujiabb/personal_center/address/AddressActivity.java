/*
 * Lists the user's saved addresses and drives adding, editing, deleting, choosing and setting a
 * default through AddressPresenterImp. onCreate records whether it was opened from the order flow
 * and asks the presenter for the list. The presenter answers through AddressCallback, which swaps
 * the loading view for either the list or an empty state. Add and edit open AddAddressActivity
 * with request code 1, and onActivityResult passes the returned form to the presenter as an update
 * or an add. AddressListAdapter calls the public methods here for edit, delete, default and, in
 * order mode, selection.
 */
package com.calleren.ujiabb.personal_center.address;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.entity.AddressEntity;
import com.calleren.ujiabb.utils.LUtil;
import com.calleren.ujiabb.utils.StatusBarCompat;
import com.calleren.ujiabb.utils.ToastUtil;

import java.util.List;

public class AddressActivity extends BaseActivity {
  public static final String TAG = "AddressActivity";
  @BindView(R.id.add_listview)
  ListView mAddListView;
  @BindView(R.id.not_have_add_view_id)
  RelativeLayout mNotHaveAddLayout;
  @BindView(R.id.add_listview_id)
  RelativeLayout mAddListviewLayout;
  @BindView(R.id.add_new_address_btn)
  TextView mAddNewAddressBtn;
  @BindView(R.id.rl_loading)
  RelativeLayout mRlLoading;
  @BindView(R.id.home_layout)
  RelativeLayout mHomeLayout;

  /**
   * Set when a load returns no addresses, so the next new address is sent as the first one;
   * cleared as soon as it is used.
   */
  private boolean mIsFirstAdd = false;//首次添加设置为默认
  /**
   * Handed to the adapter; the value "from_order" switches the rows to selection mode.
   */
  private String mFromOrder = null;//从下单界面跳入地址页面

  private AddressPresenterImp mPresenter;

  @OnClick({R.id.add_address_btn, R.id.add_new_address_btn})
  void click(View view){
    switch (view.getId()){
      case R.id.add_address_btn:
      case R.id.add_new_address_btn:
        //点击新建地址
        performStartActivity(null);//去地址编辑页面
        break;
    }
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //===== 共同的TopBar =====
    initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.WHITE);
    initTitleBar(getResources().getString(R.string.str_rec_address), -1, null);

    Intent intent = getIntent();
    if(null != intent){//判断从哪里跳转进来
      mFromOrder = intent.getStringExtra("from_order");
    }
    //--1-- 获取网络数据
    mPresenter = new AddressPresenterImp(new AddressCallback());
    mPresenter.getUserAddress();
  }

  @Override
  protected int bindLayout() {
    return R.layout.activity_address;
  }

  //====== 网络数据的回调 ======
  public class AddressCallback implements IAddressCallback {
    /**更新UI**/
    @Override
    public void updateUserAddView(List<AddressEntity.DataBean.ListBean> adds){

      // Both branches first hide the loading view and reveal the content area.
      mRlLoading.setVisibility(View.GONE);
      mHomeLayout.setVisibility(View.VISIBLE);

      if (null != adds && adds.size() > 0) {//有数据
        mNotHaveAddLayout.setVisibility(View.GONE);
        mAddListviewLayout.setVisibility(View.VISIBLE);
        mAddNewAddressBtn.setVisibility(View.VISIBLE);
        // A new adapter is built on each load, so the list shows exactly the latest data from the
        // presenter.
        AddressListAdapter adapter = new AddressListAdapter(AddressActivity.this, adds, mFromOrder);
        mAddListView.setAdapter(adapter);
      } else {//没有数据
        // An empty or null list arms the first-address flag used in onActivityResult.
        mIsFirstAdd = true;
        mNotHaveAddLayout.setVisibility(View.VISIBLE);
        mAddListviewLayout.setVisibility(View.GONE);
        mAddNewAddressBtn.setVisibility(View.GONE);
      }
    }

    /**服务返回的数据有问题，再次获取地址**/
    @Override
    public void againGetAddressList() {
      // Only reloads the list; the loading and content views are left as they are until
      // updateUserAddView or showError runs.
      mPresenter.getUserAddress();
    }

    /**保存失败，显示原来的列表并提示**/
    @Override
    public void showError() {
      mRlLoading.setVisibility(View.GONE);
      mHomeLayout.setVisibility(View.VISIBLE);
      ToastUtil.showShort(getResources().getString(R.string.net_error));
    }
  }

  /**在现有地址中选择地址**/
  public void resultChoose(String name, String tel, String address, String addressId) {

    Intent intent = new Intent();
    intent.putExtra("name", name);
    intent.putExtra("tel", tel);
    intent.putExtra("address", address);
    intent.putExtra("addressId", addressId);
    // Result code 2 with these four extras is what the caller receives when a row is picked in
    // order mode.
    setResult(2, intent);
    finish();
  }

    /**
     * 处理上一个界面的返回数据
     * @param requestCode 请求码
     * @param resultCode 返回码
     * @param data 返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LUtil.d(TAG, "AddressActivity-onActivityResult-> " + requestCode + "|" + resultCode);
        // Request 1 is the form opened by performStartActivity; result 2 means its checks passed.
        // Loading shows until the presenter calls updateUserAddView again, or showError.
        if (requestCode == 1 && resultCode == 2) {
            mRlLoading.setVisibility(View.VISIBLE);
            mHomeLayout.setVisibility(View.GONE);
            // AddAddressActivity attaches the form under "resultBeen" whenever it returns 2, so
            // data is expected to be non-null here.
            AddAddressCheckBeen been = (AddAddressCheckBeen) data.getSerializableExtra("resultBeen");

            if (been.isUpdate()) {//编辑
                mPresenter.performUpdate(been);
            } else {//新增
                // An address added to an empty list gets first flag 1 and any later one gets 0;
                // clearing mIsFirstAdd stops a second add from also getting 1.
                if (mIsFirstAdd) {//默认设置第一个
                    mIsFirstAdd = false;
                    been.setFirstFlag(1);
                } else {
                    been.setFirstFlag(0);
                }

                mPresenter.setAddAddress(been);
            }
        }
    }

  //Adapter中去更新数据
  public void performStartActivity(AddressEntity.DataBean.ListBean been){
      LUtil.d(TAG, "performStartActivity()");
    Intent intent = new Intent(this, AddAddressActivity.class);
    if(null != been) {
        LUtil.d(TAG, "performStartActivity()-been: " + been);
        intent.putExtra("page_info", been);
    }
    // Request code 1 ties the form's result back to onActivityResult; "page_info" is attached only
    // when editing, which puts the form in edit mode.
    startActivityForResult(intent, 1);
  }

  //Adapter中去删除数据
  public void performDelete(AddressEntity.DataBean.ListBean listBean, String newDefaultAddressId){
    // An empty newDefaultAddressId means the deleted address was not the default, or no address
    // remains to take over.
    mPresenter.deleteAddress(listBean, newDefaultAddressId);
  }

  //设置下默认地址
  public void setDefaultAddress(String addressId){
    mPresenter.setDefaultAddress(addressId);
  }
}
