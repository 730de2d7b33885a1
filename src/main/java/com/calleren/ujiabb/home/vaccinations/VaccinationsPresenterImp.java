/*
 * Loads and changes a baby's vaccination data for VaccinationsActivity through
 * VaccinationsModuleImp, and reports results through an IVaccinationsCallback. Each request parses
 * its JSON response with Gson. Return code "0" means success, and a code KickOffUtil flags is
 * handed to KickOffUtil.kickOff instead. The schedule response is turned into views here: items
 * are grouped by vaccine month under a header dated from the birthday, and each item's checkbox
 * sends its own mark request. A failed or rejected mark reloads the whole schedule.
 */
package com.calleren.ujiabb.home.vaccinations;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.BabyInfoEntity;
import com.calleren.ujiabb.entity.VaccineEntity;
import com.calleren.ujiabb.personal_center.IResultCallback;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.LUtil;

import java.util.ArrayList;
import java.util.List;

public class VaccinationsPresenterImp implements IVaccinationsPresenter {
    /**
     * Used only to inflate row layouts; the activity passes itself.
     */
    private Context mContext;
    private IVaccinationsCallback mCallback;
    private VaccinationsModuleImp mModule;

    public VaccinationsPresenterImp(Context context, IVaccinationsCallback callback) {
        mContext = context;
        mCallback = callback;
        mModule = new VaccinationsModuleImp();
    }

    @Override
    public void getUserBaby() {
        // Failure is only logged, so the header stays as it was.
        mModule.requestBabyInfo("https://service.example/me/getUserBaby", new IResultCallback() {
            @Override
            public void onSuccess(String response) {
                LUtil.d("BabyActivity", "getUserBaby-onSuccess: " + response);
                // An empty body or a missing result block changes nothing, while malformed JSON
                // makes Gson throw out of this callback.
                if (response != null && !"".equals(response)) {
                    Gson gson = new Gson();
                    BabyInfoEntity entity = gson.fromJson(response, BabyInfoEntity.class);
                    if (entity != null && entity.getResult() != null) {
                        if ("0".equals(entity.getResult().getReturnCode())) {
                            BabyInfoEntity.DataBean dataBean = entity.getData();
                            // getData() is used without a null check, so a "0" reply must carry
                            // data.
                            mCallback.updateBabyInfo(dataBean.getNickname(), dataBean.getBirthday(),
                                    dataBean.getGender(), dataBean.isTipFlag());
                        } else if (KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())){
                            KickOffUtil.kickOff(UApplication.appContext);
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                LUtil.d("BabyActivity", "getUserBaby-onFail: " + e);
            }
        });
    }

    @Override
    public void getVaccineInfo() {
        // Also called after a birthday edit and after a failed or rejected mark; each success
        // rebuilds every row.
        mModule.requestVaccineInfo("https://service.example/know/getVaccine", new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                LUtil.d("VaccinationsActivity", "getVaccineInfo-onSuccess: " + response);
                if (response != null && !"".equals(response)) {
                    Gson gson = new Gson();
                    VaccineEntity entity = gson.fromJson(response, VaccineEntity.class);
                    if (entity != null && entity.getResult() != null) {
                        if ("0".equals(entity.getResult().getReturnCode())) {
                            VaccineEntity.DataBean mDataBean = entity.getData();
                            LUtil.d("VaccinationsActivity", "" + mDataBean.getList().size());
                            // The birthday in the schedule response, not the activity's field,
                            // dates the groups.
                            List<View> viewList = preViewList(mDataBean.getBirthday(), mDataBean.getList());
                            mCallback.updateVaccineListView(viewList);
                        } else if (KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())){
                            KickOffUtil.kickOff(UApplication.appContext);
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                LUtil.d("VaccinationsActivity", "getVaccineInfo-onFail: " + e);
                // Only this request's failure shows the network error toast.
                mCallback.showError();
            }

            // Groups the vaccines by vaccine month: one dated header view per group, holding its items
            private List<View> preViewList(String birthday, List<VaccineEntity.DataBean.ListBean> itemList) {
                // An empty item list yields no headers at all.
                List<View> viewList = new ArrayList<>();
                String vaccineMonth = "";
                int yearsPassed = 0, month = 0;
                // Holds the current header; items are appended to it until the vaccine month
                // changes, so items of one month must be adjacent or they get a second header.
                View view = null;
                for (int i = 0; i < itemList.size(); i++) {
                    VaccineEntity.DataBean.ListBean item = itemList.get(i);
                    if (!vaccineMonth.equals(item.getVaccineMonth())) {
                        vaccineMonth = item.getVaccineMonth();
                        view = LayoutInflater.from(mContext).inflate(R.layout.vaccine_item, null);
                        TextView dataText = view.findViewById(R.id.data_text);
                        // birthday must hold at least three '-'-separated parts (year, month,
                        // day), or indexing blocks fails.
                        String[] blocks = splitBirthday(birthday);
                        // The first group is labelled as the birth day whatever its vaccine month.
                        if (i == 0) {
                            dataText.setText(blocks[0] + "年" + blocks[1] + "月" + blocks[2] + "日  出生当天");
                        } else {
                            // Each later group is dated its vaccine month after the birth month.
                            month = Integer.parseInt(vaccineMonth);
                            // Every later vaccineMonth must parse as an integer. Example: birth
                            // month "05" and vaccine month "6" give "11", and the year step below
                            // gives (5 + 6 - 1) / 12 = 0, so the same year.
                            String months = addMonths(blocks[1], month);
                            // Years passed: born in "11", 2 months later is 13, so one year on.
                            yearsPassed = (Integer.parseInt(blocks[1]) + month - 1) / 12;
                            // The day of month is taken from the birthday unchanged.
                            dataText.setText((Integer.parseInt(blocks[0]) + yearsPassed) + "年" + months + "月" + blocks[2]
                                    + "日  " + vaccineMonth + "月龄");
                        }

                        // Each header is added once per group; later items of the group attach to
                        // it directly through view.
                        viewList.add(view);
                    }

                    addView(view, item);
                }
                return viewList;
            }

            private void addView(View view, VaccineEntity.DataBean.ListBean item) {
                LinearLayout vaccineItemItem = view.findViewById(R.id.vaccine_item_item);
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.vaccine_item_item, null);
                // The tag carries the vaccine id so the click handler reads it back from the
                // clicked row.
                itemView.setTag(item.getVaccineId());
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Concatenating with "" hands the tag over as a String.
                        mCallback.toDetailsPager("" + view.getTag());
                    }
                });
                TextView vaccineNameText = itemView.findViewById(R.id.vaccine_name_text);
                TextView preventText = itemView.findViewById(R.id.prevent_text);
                ImageView isMust = itemView.findViewById(R.id.is_must);
                vaccineNameText.setText(item.getTitle() + "(第" + item.getTimes() + "次)");
                preventText.setText("可预防疾病:" + item.getYufang());
                if (item.isMustFlag()) {
                    // The icon is only made visible here; otherwise it keeps whatever visibility
                    // the layout gives it.
                    isMust.setVisibility(View.VISIBLE);
                }
                CheckBox setVaccine = itemView.findViewById(R.id.set_vaccine);
                // A user vaccine id other than "0" means the vaccine is already marked.
                if (!"0".equals(item.getUserVaccineId())) {
                    // Checked before the listener is attached, so restoring the state sends no
                    // request.
                    setVaccine.setChecked(true);
                }
                setVaccine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        String isVaccine;
                        // Each toggle sends its own request at once; the box is not reverted here,
                        // and a failed or rejected mark reloads the schedule instead.
                        if (isChecked) {
                            isVaccine = "0";
                        } else {
                            isVaccine = "1";
                        }
                        setVaccineInfo(item.getVaccineId(), isVaccine);
                    }
                });
                vaccineItemItem.addView(itemView);
            }

            private String[] splitBirthday(String birthday) {
                return birthday.split("-");
            }

            // Adds months to the birth month; single digits are zero-padded, values past 12 wrap around
            private String addMonths(String month, int months) {
                int m;
                // Both branches parse the whole string, and Integer.parseInt accepts a leading
                // zero, so "05" and "5" give the same m.
                if (month.startsWith("0")) {
                    m = Integer.parseInt(month.substring(0)) + months;
                } else {
                    m = Integer.parseInt(month) + months;
                }

                String s;
                // Two-digit sums up to 12 stay as they are; larger ones wrap, e.g. 11 + 14 = 25
                // gives 24 % 12 + 1 = 1, returned as "1".
                if (("" + m).length() > 1) {
                    if (m < 13) {
                        s = "" + m;
                    } else {
                        s = "" + ((m - 1) % 12 + 1);
                    }

                } else {
                    s = "0" + m;
                }

                return s;
            }
        });
    }

    @Override
    public void setVaccineInfo(String vaccineId, String isVaccine) {
        // Nothing is updated on success, since the checkbox already shows the new state.
        mModule.setVaccineInfo("https://service.example/know/vaccine", vaccineId, isVaccine, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                LUtil.d("VaccinationsActivity", "setVaccineInfo-onSuccess: " + response);
                // Only return code "0" kept the mark. Otherwise, unless KickOffUtil ends the
                // session, the schedule is reloaded so the checkbox shows what the server kept.
                if (response != null && !"".equals(response)) {
                    VaccineEntity entity = new Gson().fromJson(response, VaccineEntity.class);
                    if (entity != null && entity.getResult() != null && !"0".equals(entity.getResult().getReturnCode())) {
                        if (KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())) {
                            KickOffUtil.kickOff(UApplication.appContext);
                        } else {
                            getVaccineInfo();
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                LUtil.d("VaccinationsActivity", "setVaccineInfo-onFail: " + e);
                // The mark was not saved: the reload shows what the server kept, or tells the user
                // that the network failed.
                getVaccineInfo();
            }
        });
    }

    @Override
    public void setRemind(String tipFlag) {
        // Sends the flag to the baby update endpoint; the reply is parsed as baby info only to
        // read its result code.
        mModule.setRemind("https://service.example/me/updUserBaby", tipFlag, new RequestCallback() {
            @Override
            public void onSuccess(String response) {
                LUtil.d("VaccinationsActivity", "setRemind-onSuccess: " + response);
                // Only return code "0" switches the icon. It echoes the requested flag rather than
                // a server value.
                if (response != null && !"".equals(response)) {
                    BabyInfoEntity entity = new Gson().fromJson(response, BabyInfoEntity.class);
                    if (entity != null && entity.getResult() != null) {
                        if ("0".equals(entity.getResult().getReturnCode())) {
                            mCallback.updateRemind(tipFlag);
                        } else if (KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())) {
                            KickOffUtil.kickOff(UApplication.appContext);
                        }
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                // Failure is only logged, so the icon and mTipFlag keep their old state.
                LUtil.d("VaccinationsActivity", "setRemind-onFail: " + e);
            }
        });
    }
}
