/*
 * Collects one guarantor or reference person for a KYC flow: identity text, birth date, and single
 * choices for type, gender, nationality, marital status and relation. The string fields mirror the
 * form; control listeners set in initEvent update them, and requestData fills them from the server
 * on every onResume and then pushes them back into the views through setViewData. nextStep
 * validates the text inputs, then creates a new record when no id is held or modifies the loaded
 * one, and on success opens the second guarantor screen with the id and the pass-through
 * isAeonKycPay flag.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.GuarantorReferrerInfo;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.CommonDialogView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_guarantor_one)
public class GuarantorOneActivity extends BusinessBaseActivity {

    @ViewInject(R.id.id_number)
    private EditText idNumber;
    @ViewInject(R.id.name_eng)
    private EditText nameEng;
    @ViewInject(R.id.name_khmer)
    private EditText nameKhmer;
    @ViewInject(R.id.birth)
    private TextView birth;
    @ViewInject(R.id.rg_type)
    private RadioGroup rgType;
    @ViewInject(R.id.rb_guarantor)
    private RadioButton rbGuarantor;
    @ViewInject(R.id.rb_reference)
    private RadioButton rbReference;
    @ViewInject(R.id.rg_gender)
    private RadioGroup rgGender;
    @ViewInject(R.id.rb_male)
    private RadioButton rbMale;
    @ViewInject(R.id.rb_female)
    private RadioButton rbFemale;
    @ViewInject(R.id.rg_nationality)
    private RadioGroup rgNationality;
    @ViewInject(R.id.rb_cambodian)
    private RadioButton rbCambodian;
    @ViewInject(R.id.rb_nationality_other)
    private RadioButton rbNationalityOther;
    @ViewInject(R.id.rg_marital)
    private RadioGroup rgMarital;
    @ViewInject(R.id.rb_marital_married)
    private RadioButton rbMaritalMarried;
    @ViewInject(R.id.rb_marital_single)
    private RadioButton rbMaritalSingle;
    @ViewInject(R.id.cb_relation_parents)
    private CheckBox cbRelationParents;
    @ViewInject(R.id.cb_relation_spouse)
    private CheckBox cbRelationSpouse;
    @ViewInject(R.id.cb_relation_relative)
    private CheckBox cbRelationRelative;
    @ViewInject(R.id.cb_relation_friend)
    private CheckBox cbRelationFriend;
    @ViewInject(R.id.cb_relation_other)
    private CheckBox cbRelationOther;

    /**
     * These string codes are the values sent to the server; the defaults stand when no record was
     * loaded and the user left a control untouched.
     */
    private String type = "GUARANTOR";
    private String gender = "MALE";
    private String nationality = "CAMBODIAN";
    private String maritalStatus = "MARRIED";
    private String relation = "OTHER";
    /**
     * Index of the selected relation checkbox, in the order 0 PARENT, 1 SPOUSE, 2 RELATIVE, 3
     * FRIEND, 4 OTHER, matching the switches in setRelation and setRelationData; 4 agrees with the
     * default relation "OTHER".
     */
    private int relationType = 4;
    /**
     * Not read on this screen; it is only forwarded to the next screen by addGuarantor and
     * modifyGuarantor.
     */
    private String isAeonKycPay = "0";

    /**
     * Decides the save path in nextStep: empty means the user has no stored record yet and a new
     * one is added, otherwise the loaded record is modified.
     */
    private String guarantorReferrerId;
    /**
     * The record as loaded from the server; modifyGuarantor writes the form values onto this
     * object and sends it whole, so fields this form does not show travel back with it.
     */
    private GuarantorReferrerInfo guarantorReferrerInfo;

    private String numberId;
    private String nameEn;
    private String nameKh;
    private String dateOfBirth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.guarantor_title);

        // Read once here and kept for the whole visit, since later calls only pass it along.
        isAeonKycPay = getStringExtra("isAeonKycPay");
        // 初始化事件
        initEvent();
    }

    @Override
    public void requestData() {
        // A null result means nothing is stored yet, so the defaults and any typed text are kept
        // and the add path stays in use.
        RequestUtils.aeonkycQueryGuarantorByUser(new HttpCallBack<GuarantorReferrerInfo>() {
            @Override
            public void success(GuarantorReferrerInfo data, String msg) {
                if (data == null) {
                    return;
                }
                guarantorReferrerInfo = data;
                guarantorReferrerId = data.getId();
                numberId = data.getNumberId();
                gender = data.getGender();
                nameEn = data.getNameEn();
                nameKh = data.getNameKh();
                // These replace the form state wholesale, including any choice the user made
                // before this response arrived, because onResume triggers this load on every
                // return to the screen.
                type = data.getType();
                relation = data.getRelation();
                dateOfBirth = data.getDateOfBirth();
                nationality = data.getNationality();
                maritalStatus = data.getMaritalStatus();

                // Runs after the fields are set, because it reads them to choose which controls to
                // select.
                setViewData();
            }
        });
    }

    /**
     * Pushes the loaded values into the views. For each two-way choice only the first code is
     * matched exactly and any other value selects the second button, so a type of "REFERENCE" or
     * anything unknown selects rbReference.
     */
    private void setViewData() {
        idNumber.setText(numberId);
        nameEng.setText(nameEn);
        nameKhmer.setText(nameKh);
        birth.setText(dateOfBirth);

        if (type.equals("GUARANTOR")) {
            // performClick checks the button like a tap, which fires the group listener and writes
            // the same code back into the field.
            rbGuarantor.performClick();
        } else {
            rbReference.performClick();
        }

        if (gender.equals("MALE")) {
            rbMale.performClick();
        } else {
            rbFemale.performClick();
        }

        if (nationality.equals("CAMBODIAN")) {
            rbCambodian.performClick();
        } else {
            rbNationalityOther.performClick();
        }

        if (maritalStatus.equals("MARRIED")) {
            rbMaritalMarried.performClick();
        } else {
            rbMaritalSingle.performClick();
        }

        // Relation uses checkboxes rather than a radio group, so it needs its own mapping from the
        // string code to a box.
        setRelationData();
    }

    private void initEvent() {
        // Each radio group listener receives the checked button's view id, and the matching setter
        // maps it to the string code.
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                setGuarantorType(i);
            }
        });
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                setGender(i);
            }
        });
        rgNationality.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                setNationality(i);
            }
        });
        rgMarital.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                setMarital(i);
            }
        });

        // The five relation checkboxes act as one single choice: checking one records its index
        // and setRelation clears the rest, and unchecking the box that is currently selected
        // checks it again, so one relation always stays chosen.
        cbRelationParents.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    relationType = 0;
                    setRelation();
                } else {
                    // Boxes other than the selected one are unchecked by setRelation itself; this
                    // test keeps those calls from re-checking them, as only the box matching
                    // relationType is restored.
                    if (relationType == 0) {
                        cbRelationParents.setChecked(true);
                    }
                }
            }
        });
        cbRelationSpouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    relationType = 1;
                    setRelation();
                } else {
                    if (relationType == 1) {
                        cbRelationSpouse.setChecked(true);
                    }
                }
            }
        });
        cbRelationRelative.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    relationType = 2;
                    setRelation();
                } else {
                    if (relationType == 2) {
                        cbRelationRelative.setChecked(true);
                    }
                }
            }
        });
        cbRelationFriend.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    relationType = 3;
                    setRelation();
                } else {
                    if (relationType == 3) {
                        cbRelationFriend.setChecked(true);
                    }
                }
            }
        });
        cbRelationOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    relationType = 4;
                    setRelation();
                } else {
                    if (relationType == 4) {
                        cbRelationOther.setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * Ids other than the two buttons are ignored and leave the current code unchanged; the same
     * holds for setGender, setNationality and setMarital.
     */
    private void setGuarantorType(int id) {
        switch (id) {
            case R.id.rb_guarantor:
                type = "GUARANTOR";
                break;
            case R.id.rb_reference:
                type = "REFERENCE";
                break;
        }
    }

    private void setGender(int id) {
        switch (id) {
            case R.id.rb_male:
                gender = "MALE";
                break;
            case R.id.rb_female:
                gender = "FEMALE";
                break;
        }
    }

    private void setNationality(int id) {
        switch (id) {
            case R.id.rb_cambodian:
                nationality = "CAMBODIAN";
                break;
            case R.id.rb_nationality_other:
                nationality = "OTHER";
                break;
        }
    }

    private void setMarital(int id) {
        switch (id) {
            case R.id.rb_marital_married:
                maritalStatus = "MARRIED";
                break;
            case R.id.rb_marital_single:
                maritalStatus = "SINGLE";
                break;
        }
    }

    /**
     * Clears all five boxes first, then checks the one named by relationType and sets the matching
     * relation code, so the boxes and the string stay in step; an index outside 0 to 4 leaves
     * every box cleared and relation unchanged.
     */
    private void setRelation() {
        cbRelationParents.setChecked(false);
        cbRelationSpouse.setChecked(false);
        cbRelationRelative.setChecked(false);
        cbRelationFriend.setChecked(false);
        cbRelationOther.setChecked(false);

        switch (relationType) {
            case 0:
                cbRelationParents.setChecked(true);
                relation = "PARENT";
                break;
            case 1:
                cbRelationSpouse.setChecked(true);
                relation = "SPOUSE";
                break;
            case 2:
                cbRelationRelative.setChecked(true);
                relation = "RELATIVE";
                break;
            case 3:
                cbRelationFriend.setChecked(true);
                relation = "FRIEND";
                break;
            case 4:
                cbRelationOther.setChecked(true);
                relation = "OTHER";
                break;
        }
    }

    /**
     * The reverse of setRelation: starts from the relation string loaded from the server and
     * derives relationType and the checked box from it.
     */
    private void setRelationData() {
        cbRelationParents.setChecked(false);
        cbRelationSpouse.setChecked(false);
        cbRelationRelative.setChecked(false);
        cbRelationFriend.setChecked(false);
        cbRelationOther.setChecked(false);

        switch (relation) {
            case "PARENT":
                relationType = 0;
                cbRelationParents.setChecked(true);
                break;
            case "SPOUSE":
                relationType = 1;
                cbRelationSpouse.setChecked(true);
                break;
            case "RELATIVE":
                relationType = 2;
                cbRelationRelative.setChecked(true);
                break;
            case "FRIEND":
                relationType = 3;
                cbRelationFriend.setChecked(true);
                break;
            case "OTHER":
                relationType = 4;
                cbRelationOther.setChecked(true);
                break;
            // An unrecognised relation code falls back to the OTHER box and index 4, so the form
            // never shows no relation selected.
            default:
                relationType = 4;
                cbRelationOther.setChecked(true);
                break;
        }
    }

    @Event(R.id.birth)
    private void checkBirth(View v) {
        // The picker opens on the date currently shown, and a confirmed date is written back to
        // the view, where nextStep reads it.
        CommonDialogView.showSelectDate(mContext, birth.getText().toString(), new CommonDialogView.DialogBirthListener() {
            @Override
            public void doConfirm(String data) {
                birth.setText(data);
            }
        });
    }

    @Event(R.id.next)
    private void nextStep(View v) {
        // Fields are checked in screen order and the first empty one stops the step with its hint
        // as a toast; values are trimmed, so input of only spaces counts as empty.
        numberId = idNumber.getText().toString().trim();
        if (TextUtils.isEmpty(numberId)) {
            showToast(mContext.getString(R.string.guarantor_id_number_hint));
            return;
        }
        nameEn = nameEng.getText().toString().trim();
        if (TextUtils.isEmpty(nameEn)) {
            showToast(mContext.getString(R.string.guarantor_name_eng_hint));
            return;
        }
        nameKh = nameKhmer.getText().toString().trim();
        if (TextUtils.isEmpty(nameKh)) {
            showToast(mContext.getString(R.string.guarantor_name_khmer_hint));
            return;
        }
        dateOfBirth = birth.getText().toString().trim();
        if (TextUtils.isEmpty(dateOfBirth)) {
            showToast(mContext.getString(R.string.guarantor_birth_hint));
            return;
        }

        // Choice codes need no check here because each always holds a value from its default, the
        // loaded record or a listener.
        if (TextUtils.isEmpty(guarantorReferrerId)) {
            addGuarantor();
        } else if (guarantorReferrerInfo == null) {
            // The stored record has not been loaded yet, so it is requested again before modifying.
            requestData();
        } else {
            modifyGuarantor();
        }
    }

    private void addGuarantor() {
        RequestUtils.aeonkycAddGuarantor(numberId, type, relation, gender, nameEn, nameKh, nationality, dateOfBirth, maritalStatus, new HttpCallBack<GuarantorReferrerInfo>() {
            @Override
            public void success(GuarantorReferrerInfo data, String msg) {
                // The new record's id comes from getGuarantorReferrerId, not getId as in
                // requestData; it is stored so a later return to this screen follows the modify
                // path.
                guarantorReferrerId = data.getGuarantorReferrerId();
                NavigationHelper.getInstance().startGuarantorTwo(guarantorReferrerId, isAeonKycPay);
            }
        });
    }

    private void modifyGuarantor() {
        // Every form value is copied onto the loaded record before sending, so the request carries
        // the record's own id and other stored fields together with the edits.
        guarantorReferrerInfo.setNumberId(numberId);
        guarantorReferrerInfo.setType(type);
        guarantorReferrerInfo.setRelation(relation);
        guarantorReferrerInfo.setGender(gender);
        guarantorReferrerInfo.setNameEn(nameEn);
        guarantorReferrerInfo.setNameKh(nameKh);
        guarantorReferrerInfo.setNationality(nationality);
        guarantorReferrerInfo.setDateOfBirth(dateOfBirth);
        guarantorReferrerInfo.setMaritalStatus(maritalStatus);
        RequestUtils.aeonkycModifyGuarantor(guarantorReferrerInfo, new HttpCallBack<String>() {
            @Override
            public void success(String data, String msg) {
                // Moves on with the id kept from the load, since the update only returns a string.
                NavigationHelper.getInstance().startGuarantorTwo(guarantorReferrerId, isAeonKycPay);
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the form after the user comes back from the next
        // screen, and gives nextStep a record id to decide between adding and modifying.
        requestData();
        super.onResume();
    }
}
