/*
 * Form for entering return shipping details for one refund. initAllMembersView reads a TuiBean
 * from the "TuiBean" extra and shows its goods name and image. The submit button checks the
 * company, tracking code and phone before passing them, the note and the bean's refundId to the
 * presenter's order_tuis. The bean has to be in the intent before the screen initialises, since
 * both the header and the submit call read it.
 */
package com.ixvafen.gouba.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.gouba.R;
import com.ixvafen.gouba.base.ToolBarActivity;
import com.ixvafen.gouba.beans.TuiBean;
import com.ixvafen.gouba.presenter.AddWuLiuPresenter;
import com.ixvafen.gouba.utils.StringUtil;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.utils.ToolsUtils;
import com.ixvafen.gouba.view.StateView;

public class AddWuLiuActivity extends ToolBarActivity<AddWuLiuPresenter> implements StateView {
    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.et_company)
    EditText et_company;
    @Bind(R.id.et_code)
    EditText et_code;
    @Bind(R.id.et_tel)
    EditText et_tel;
    @Bind(R.id.et_content)
    EditText et_content;
    public TuiBean tuiBean;
    @Override
    protected String provideTitle() {
        return "填写物流信息";
    }

    @Override
    protected String provideButton() { return null; }

    @Override
    protected int provideContentViewId() { return R.layout.ui_activity_tuiwuliu; }

    @Override
    public AddWuLiuPresenter createPresenter() {
        return new AddWuLiuPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        tuiBean= (TuiBean) getIntent().getSerializableExtra("TuiBean");
        TextUtil.setText(tv_name,tuiBean.goodsName);
        TextUtil.getImagePath(getContext(),tuiBean.imgAddress,iv_image,2);
    }

    @OnClick({R.id.tv_submit})
    protected void button(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                final String company = this.et_company.getText().toString();
                final String tel = this.et_tel.getText().toString();
                final String code = this.et_code.getText().toString();
                // content is the only field left unchecked, so an empty note is sent as an empty
                // string.
                final String content = this.et_content.getText().toString();
                // Checks run in the order company, code, tel, then phone format, and only the
                // first failure is toasted. For example, with company and code filled but tel
                // "123", the empty test passes and isMobile rejects it.
                if(StringUtil.isEmpty(company)){
                    ToolsUtils.toast(getContext(),"请输入物流公司");
                }else if(StringUtil.isEmpty(code)){
                    ToolsUtils.toast(getContext(),"请输入物流单号");
                }else if(StringUtil.isEmpty(tel)){
                    ToolsUtils.toast(getContext(),"请输入联系电话");
                }else if(!TextUtil.isMobile(tel)){
                    ToolsUtils.toast(getContext(),"手机号格式无效");
                }else {
                    presenter.order_tuis(rootView,tuiBean.refundId,company,code,tel,content);
                }
                break;
        }
    }

    @Override
    public void success() {

    }

    @Override
    public void verification() {

    }
}
