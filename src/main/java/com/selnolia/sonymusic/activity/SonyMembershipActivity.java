/*
 * Shows the membership purchase page: the user's current grade and expiry, a masked phone number,
 * selectable product tabs, their benefit icons and price options, and a payment method choice.
 * initView wires three RecyclerViews and fires three independent requests through SonyApi, each
 * parsed by Gson in convertSuccess. Product data flows from showData to setPriceData, which fills
 * the benefit grid and price list and sets currentProductId; price clicks update that id and the
 * price button text. Pressing the price button opens SonyWebActivity with an HTML string built
 * from the selected product id and payment type.
 */
package com.selnolia.sonymusic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.callback.AbsCallback;
import com.selnolia.sonymusic.R;
import com.selnolia.sonymusic.adapter.SonyMyLikeAdapter;
import com.selnolia.sonymusic.adapter.SonyPriceAdapter;
import com.selnolia.sonymusic.adapter.SonyProductTabAdapter;
import com.selnolia.sonymusic.base.SonyBaseActivity;
import com.selnolia.sonymusic.base.SonyBaseRecyclerAdapter;
import com.selnolia.sonymusic.databinding.ActivitySonyMembershipBinding;
import com.selnolia.sonymusic.utils.SonyStyleExtKt;
import com.selnolia.sonymusiclibrary.api.SonyApi;
import com.selnolia.sonymusiclibrary.bean.SonyBaseBean;
import com.selnolia.sonymusiclibrary.bean.SonyMyLikeBean;
import com.selnolia.sonymusiclibrary.bean.SonyOpenBean;
import com.selnolia.sonymusiclibrary.bean.SonyProductPage;
import com.selnolia.sonymusiclibrary.bean.SonyUserInfo;
import com.selnolia.sonymusiclibrary.utils.SPUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SonyMembershipActivity extends SonyBaseActivity implements View.OnClickListener {
    private ActivitySonyMembershipBinding binding;
    private SonyProductTabAdapter tabAdapter;
    private SonyPriceAdapter sonyPriceAdapter;
    private SonyMyLikeAdapter iconAdapter;

    // 当前选中的商品Id
    private int currentProductId = 0;
    /**
     * Payment method flag toggled by the two pay layouts; read only by showPayDialog.
     */
    private boolean isAlipay = true;
    /**
     * Default page for the explain link; showExplain replaces it when the server sends a non-empty
     * page URL.
     */
    private String markUrl = "https://api.sonyselect.com.cn/settings/memberrights.html";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySonyMembershipBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.ivBack.setOnClickListener(this);
        binding.tvPrice.setOnClickListener(this);
        binding.aliLayout.setOnClickListener(this);
        binding.wechatLayout.setOnClickListener(this);
        binding.tvExplain.setOnClickListener(this);
        // tab
        LinearLayoutManager tabLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        tabAdapter = new SonyProductTabAdapter(this);
        binding.recyclerTab.setLayoutManager(tabLayoutManager);
        binding.recyclerTab.setAdapter(tabAdapter);
        // A product tab click moves the tab highlight and rebuilds the benefit and price lists for
        // that item, which resets the price selection to its first entry.
        tabAdapter.setItemClickListener(new SonyBaseRecyclerAdapter.ItemClickListener<SonyProductPage.Item>() {
            @Override
            public void itemClick(SonyProductPage.Item data, int position) {
                tabAdapter.setSelectPos(position);
                setPriceData(data);
            }
        });
        // 权益
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        binding.recyclerEquity.setLayoutManager(layoutManager);
        iconAdapter = new SonyMyLikeAdapter();
        // The like-list adapter is reused for the benefit grid by switching its item layout to the
        // product icon row.
        iconAdapter.setLayoutId(R.layout.item_sony_product_icon);
        binding.recyclerEquity.setAdapter(iconAdapter);
        // 价格
        LinearLayoutManager priceLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        binding.recyclerPrice.setLayoutManager(priceLayoutManager);
        sonyPriceAdapter = new SonyPriceAdapter(this);
        binding.recyclerPrice.setAdapter(sonyPriceAdapter);
        // Picking a price updates the button text with its discount price and records its product
        // id for payment.
        sonyPriceAdapter.setItemClickListener(new SonyBaseRecyclerAdapter.ItemClickListener<SonyProductPage.Androidproduct>() {
            @Override
            public void itemClick(SonyProductPage.Androidproduct data, int position) {
                sonyPriceAdapter.setSelectPos(position);
                binding.tvPrice.setText(getString(R.string.product_price, data.getDiscountPrice()));
                currentProductId = data.getProductId();
            }
        });
        // The three requests are not chained; showData reads the grade from SPUtil, which
        // getUserInfo's callback writes, so response order decides whether the stored grade it
        // compares against is fresh or from an earlier save.
        getUserInfo();
        getSonyOpenId();
        getMembershipProducts();
    }

    private void getUserInfo() {
        SonyApi.getInstance(this).getMembershipUser(this, new AbsCallback<SonyBaseBean<SonyUserInfo>>() {
            @Override
            public SonyBaseBean<SonyUserInfo> convertSuccess(Response response) throws Exception {
                TypeToken<SonyBaseBean<SonyUserInfo>> type = new TypeToken<SonyBaseBean<SonyUserInfo>>() {
                };
                String data = response.body().string();
                return new Gson().fromJson(data, type.getType());
            }

            @Override
            public void onSuccess(SonyBaseBean<SonyUserInfo> result, Call call, Response response) {
                try {
                    if (result != null && result.getBody() != null) {
                        // Three display cases: overdue shows the expired text; no grade shows the
                        // not-member text; otherwise the VIP image is shown and the date line
                        // carries grade name and end date, or is hidden when no end date exists.
                        if (result.getBody().isIsOverdue()) {
                            binding.tvDate.setVisibility(View.VISIBLE);
                            binding.ivVip.setVisibility(View.GONE);
                            binding.tvDate.setText(getString(R.string.sony_over_date));
                        } else {
                            if (result.getBody().getGrade() == null) {
                                binding.tvDate.setVisibility(View.VISIBLE);
                                binding.ivVip.setVisibility(View.GONE);
                                binding.tvDate.setText(R.string.sony_not_vip);
                            } else {
                                if (result.getBody().getEndDate() == null) {
                                    binding.tvDate.setVisibility(View.GONE);
                                } else {
                                    binding.tvDate.setText(result.getBody().getGradeName() + ": " + getString(R.string.date_membership, result.getBody().getEndDate().toString()));
                                    binding.tvDate.setVisibility(View.VISIBLE);
                                }
                                binding.ivVip.setVisibility(View.VISIBLE);
                                // Only grades 200 and 300 choose an image; any other grade leaves
                                // the ImageView showing whatever it had.
                                if (result.getBody().getGrade() == 200) {
                                    binding.ivVip.setImageResource(SonyStyleExtKt.getStyleDrawableResId(SonyMembershipActivity.this, R.attr.sony_vip_icon_tag_pl));
                                } else if (result.getBody().getGrade() == 300) {
                                    binding.ivVip.setImageResource(SonyStyleExtKt.getStyleDrawableResId(SonyMembershipActivity.this, R.attr.sony_vip_icon_tag_pr));
                                }
                            }
                        }
                        // A null grade or an overdue membership stores grade 0, so showData treats
                        // such users as having the lowest grade.
                        if (result.getBody().getGrade() == null || result.getBody().isIsOverdue()) {
                            SPUtil.saveUserGrade(SonyMembershipActivity.this, 0);
                        } else {
                            SPUtil.saveUserGrade(SonyMembershipActivity.this, result.getBody().getGrade());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 获取手机号
    private void getSonyOpenId() {
        SonyApi.getInstance(this).getSonySelectOpenId(this, new AbsCallback<SonyBaseBean<SonyOpenBean>>() {
            @Override
            public void onSuccess(SonyBaseBean<SonyOpenBean> result, Call call, Response response) {
                // Shows a fixed masked prefix followed by the phone tail digits from the response.
                if (result != null && result.getBody() != null) {
                    binding.tvName.setText("1******" + result.getBody().getPhoneTailNo());
                }
            }

            @Override
            public SonyBaseBean<SonyOpenBean> convertSuccess(Response response) throws Exception {
                TypeToken<SonyBaseBean<SonyOpenBean>> type = new TypeToken<SonyBaseBean<SonyOpenBean>>() {
                };
                String data = response.body().string();
                return new Gson().fromJson(data, type.getType());
            }
        });
    }

    /**
     * Both remark fields are optional; an empty title keeps the layout's text and an empty page
     * URL keeps the default markUrl.
     */
    private void showExplain(SonyProductPage body) {
        if (body != null && body.getRemark() != null) {
            if (!TextUtils.isEmpty(body.getRemark().getTitle())) {
                binding.tvExplain.setText(body.getRemark().getTitle());
            }
            if (!TextUtils.isEmpty(body.getRemark().getPageUrl())) {
                markUrl = body.getRemark().getPageUrl();
            }
        }
    }

    // 获取会员商品
    private void getMembershipProducts() {
        SonyApi.getInstance(this).getMembershipProducts(this, new AbsCallback<SonyBaseBean<SonyProductPage>>() {
            @Override
            public void onSuccess(SonyBaseBean<SonyProductPage> result, Call call, Response response) {
                showData(result);
            }

            @Override
            public SonyBaseBean<SonyProductPage> convertSuccess(Response response) throws Exception {
                TypeToken<SonyBaseBean<SonyProductPage>> type = new TypeToken<SonyBaseBean<SonyProductPage>>() {
                };
                String data = response.body().string();
                return new Gson().fromJson(data, type.getType());
            }
        });
    }

    /**
     * Builds the tab list from the response and selects its first item; a null result or body
     * items list throws inside the try and is only logged.
     */
    private void showData(SonyBaseBean<SonyProductPage> result) {
        try {
            showExplain(result.getBody());
            int currentGrade = SPUtil.getUserGrade(this);
            SonyProductPage body = result.getBody();
            List<SonyProductPage.Item> productList = new ArrayList<>();
            if (body != null && body.getItems().size() > 0) {
                for (SonyProductPage.Item item : body.getItems()) {
                    // Only items with grade 300 become tabs; when the stored user grade is higher
                    // than 300 the item is unchecked before being added.
                    if (item.getGrade() == 300) {
                        if (currentGrade > item.getGrade()) {
                            item.setCheck(false);
                        }
                        productList.add(item);
                    }
                }
                tabAdapter.setList(productList);
                // The first filtered item drives the initial price panel; if none had grade 300,
                // get(0) throws and the catch logs it, leaving the lists empty.
                setPriceData(productList.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refreshes the benefit icons for the item's grade and, when it has price options, shows them
     * with the first selected; a non-null but empty price list makes get(0) throw, which is only
     * logged.
     */
    private void setPriceData(SonyProductPage.Item item) {
        if (item == null) {
            return;
        }
        try {
            List<SonyMyLikeBean> iconList = getIconList(item.getGrade());
            iconAdapter.setList(iconList);
            if (item.getAndroidproducts() != null) {
                sonyPriceAdapter.setList(item.getAndroidproducts());
                // Resetting to index 0 keeps the highlighted price, the button text and
                // currentProductId pointing at the same option.
                sonyPriceAdapter.setSelectPos(0);
                binding.tvPrice.setText(getString(R.string.product_price, item.getAndroidproducts().get(0).getDiscountPrice()));
                currentProductId = item.getAndroidproducts().get(0).getProductId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates one entry per title in the resource array with count -1; icons are chosen by index,
     * with positions 2 and 4 depending on whether grade equals 300, and titles past index 4 get no
     * icon.
     */
    private List<SonyMyLikeBean> getIconList(int grade) {
        List<SonyMyLikeBean> list = new ArrayList<>();
        List<String> titles = Arrays.asList(getResources().getStringArray(R.array.sony_vip_titles));
        for (int i = 0; i < titles.size(); i++) {
            SonyMyLikeBean likeBean = new SonyMyLikeBean();
            likeBean.setTitle(titles.get(i));
            likeBean.setCount(-1);
            if (i == 0) {
                likeBean.setIcon(SonyStyleExtKt.getStyleDrawableResId(this, R.attr.sony_vip_benefits_48));
            } else if (i == 1) {
                likeBean.setIcon(SonyStyleExtKt.getStyleDrawableResId(this, R.attr.sony_vip_benefits_96));
            } else if (i == 2) {
                if (grade == 300) {
                    likeBean.setIcon(SonyStyleExtKt.getStyleDrawableResId(this, R.attr.sony_vip_benefits_192));
                } else {
                    likeBean.setIcon(SonyStyleExtKt.getStyleDrawableResId(this, R.attr.sony_vip_benefits_192_k));
                }
            } else if (i == 3) {
                likeBean.setIcon(SonyStyleExtKt.getStyleDrawableResId(this, R.attr.sony_vip_benefits_360));
            } else if (i == 4) {
                if (grade == 300) {
                    likeBean.setIcon(SonyStyleExtKt.getStyleDrawableResId(this, R.attr.sony_vip_benefits_vip));
                } else {
                    likeBean.setIcon(SonyStyleExtKt.getStyleDrawableResId(this, R.attr.sony_vip_title_pl));
                }
            }
            list.add(likeBean);
        }
        return list;
    }

    @Override
    public void onClick(View v) {
        int itemId = v.getId();
        if (itemId == R.id.iv_back) {
            finish();
        } else if (itemId == R.id.tv_price) {// 点击支付
            showPayDialog();
        } else if (itemId == R.id.ali_layout) {
            // Marks the first payment option selected and swaps the two indicator images; the
            // branch below mirrors it for the second.
            isAlipay = true;
            binding.ivAlipay.setImageResource(SonyStyleExtKt.getStyleDrawableResId(this, R.attr.sony_vip_pay_selected));
            binding.ivWechat.setImageResource(SonyStyleExtKt.getStyleDrawableResId(this, R.attr.sony_vip_pay_default));
        } else if (itemId == R.id.wechat_layout) {
            isAlipay = false;
            binding.ivWechat.setImageResource(SonyStyleExtKt.getStyleDrawableResId(this, R.attr.sony_vip_pay_selected));
            binding.ivAlipay.setImageResource(SonyStyleExtKt.getStyleDrawableResId(this, R.attr.sony_vip_pay_default));
        } else if (itemId == R.id.tv_explain) {
            // Opens the explain page with the label's current text as title and markUrl, which may
            // still be the default if no remark URL arrived.
            startActivity(new Intent(this, SonyWebActivity.class).putExtra("title", binding.tvExplain.getText()).putExtra("url", markUrl));
        }
    }

    /**
     * currentProductId stays 0 until setPriceData or a price click sets it, so paying before
     * products load passes 0 to getCodeHtml.
     */
    private void showPayDialog() {
        String payType = isAlipay ? "PAY_TYPE_ALIPAY" : "PAY_TYPE_WECHAT";
        String codeHtml = SonyApi.getCodeHtml(currentProductId, payType);
        startActivity(new Intent(this, SonyWebActivity.class).putExtra("url", codeHtml).putExtra("title", getString(isAlipay ? R.string.sony_alipay : R.string.sony_wechat)));
    }
}
