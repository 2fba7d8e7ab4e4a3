/*
 * Screen for adding or editing a receiving address, titled from the intent's "title" extra. When
 * the intent carries a ShrBean under "Shr", initAllMembersView fills the form from it, and save
 * sends an edit with its addressId; otherwise save sends a new address. message handles three
 * bound clicks: the area row starts an AddressInitTask given tv_diqu, and the image toggles
 * isMoren and its switch icon. The save button reads the four fields and passes them with isMoren
 * to the presenter.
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
import com.ixvafen.gouba.beans.ShrBean;
import com.ixvafen.gouba.presenter.AddShrPresenter;
import com.ixvafen.gouba.utils.TextUtil;
import com.ixvafen.gouba.view.StateView;
import com.ixvafen.gouba.wheel.AddressInitTask;

public class AddShrActivity extends ToolBarActivity<AddShrPresenter> implements StateView {

    @Bind(R.id.et_name)
    EditText et_name;
    @Bind(R.id.et_tel)
    EditText et_tel;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.iv_moren)
    ImageView iv_moren;
    @Bind(R.id.tv_save)
    TextView tv_save;
    @Bind(R.id.tv_diqu)
    TextView tv_diqu;

    /**
     * isMoren starts true, so a new address is sent as default unless toggled; for an edit it is
     * overwritten from shrBean.isDefault.
     */
    public boolean isMoren = true;
    public ShrBean shrBean;
    @Override
    protected String provideTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected String provideButton() { return null; }

    @Override
    protected int provideContentViewId() { return R.layout.ui_activity_add_address; }

    @Override
    public AddShrPresenter createPresenter() {
        return new AddShrPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        shrBean= (ShrBean) getIntent().getSerializableExtra("Shr");
        if(shrBean!=null){
            TextUtil.setText(et_name,shrBean.receiveName);
            TextUtil.setText(et_tel,shrBean.receivePhone);
            TextUtil.setText(tv_diqu,shrBean.area);
            TextUtil.setText(et_address,shrBean.detailedAddress);
            // Only 0 counts as not default; any other isDefault value, such as 1 or 2, shows the
            // on icon.
            if(shrBean.isDefault==0){
                isMoren=false;
                iv_moren.setImageResource(R.mipmap.kaiguan0);
            }else {
                isMoren=true;
                iv_moren.setImageResource(R.mipmap.kauguan1);
            }
        }
    }

    @OnClick({R.id.ll_diqu,R.id.iv_moren,R.id.tv_save})
    protected void message(View v) {
        switch (v.getId()) {
            case R.id.ll_diqu:
                //区域选择
                AddressInitTask task = new AddressInitTask(AddShrActivity.this, tv_diqu);
                task.execute("山东省", "临沂市", "兰山区");
                break;
            case R.id.iv_moren:
                //开关
                isMoren = !isMoren;
                if (isMoren) {
                    iv_moren.setImageResource(R.mipmap.kauguan1);
                } else {
                    iv_moren.setImageResource(R.mipmap.kaiguan0);
                }
                break;
            case R.id.tv_save:
                //保存
                final String name = this.et_name.getText().toString();
                final String tel = this.et_tel.getText().toString();
                // Fields are passed unchecked, empty text included, in the order name, tel, area
                // text (dizhi), detailed address (diqu).
                final String dizhi = this.tv_diqu.getText().toString();
                final String diqu = this.et_address.getText().toString();
                // A non-null shrBean means edit mode, so take_set also needs the existing
                // addressId.
                if(shrBean!=null){
                    presenter.take_set(rootView,shrBean.addressId,name,tel,dizhi,diqu,isMoren);
                }else {
                    presenter.take_add(rootView,name,tel,dizhi,diqu,isMoren);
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
