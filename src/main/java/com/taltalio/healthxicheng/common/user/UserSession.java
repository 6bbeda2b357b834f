/*
 * Holds the logged-in user's LoginVO in a process-wide singleton and derives display values, icons
 * and gate checks from it. Being logged in here means the in-memory VO is non-null. Most string
 * getters return "" when logged out or when a nested DTO is missing. setLoginVO mirrors the VO's
 * fields into CommonUserInfos. clear and logout2 drop the VO together with the persisted token and
 * session id. The check methods gate UI flows: when the user is not logged in they open
 * LoginActivity, and when there is no current card they show an audit dialog or open
 * RealNameVerifyMethodActivity.
 */
package com.taltalio.healthxicheng.common.user;

import android.content.Context;
import android.text.TextUtils;

import com.drabetor.mylibrary.net.callback.ResponseCallback;
import com.drabetor.mylibrary.http.XBaseResponse;
import com.lorvivan.ehui.common.bean.CommonUserInfos;
import com.lorvivan.ehui.utils.BlankCheckUtils;
import com.taltalio.ehealthcard.widget.dialog.CustomAlertDialog;
import com.taltalio.healthxicheng.R;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.util.ApiClient;
import com.taltalio.healthxicheng.util.ApiContext;
import com.taltalio.healthxicheng.mvp.model.entity.EhcInfo;
import com.taltalio.healthxicheng.mvp.model.entity.LoginVO;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalCardDTO;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.RealNameVerifyInfo;
import com.taltalio.healthxicheng.mvp.model.entity.UserDTO;
import com.taltalio.healthxicheng.mvp.ui.activity.LoginActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.RealNameVerifyMethodActivity;
import com.taltalio.inquiry.outer.PatientTask;

import app.cache.ToastHelper2;
import app.cache.ToastUtils2;
import app.cache.event.LoginEvent;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class UserSession {

    public static final int REQUEST_LOGIN = 127;
    public static final int REQUEST_REAL_NAME = 128;
    public static final int REQUEST_BIND_CARD = 129;

    /**
     * Null means logged out; it is assigned only through setLoginVO, so CommonUserInfos is updated
     * alongside it.
     */
    private LoginVO loginVo;

    private UserSession() {
    }

    /**
     * Holder-class idiom: the instance is created when getInstance first loads InstanceHolder, and
     * JVM class initialisation makes that creation happen once.
     */
    private static class InstanceHolder {
        private static UserSession INSTANCE = new UserSession();
    }

    public static UserSession getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public LoginVO getLoginVO(){
        return loginVo;
    }


    /**
     * For example, a master card with id 42 gives "42". It gives "" when logged out or when there
     * is no master card.
     */
    public String getMasterCardId(){
        if (isLoggedIn()){
            MedicalCardDTO mastertMedicalCardDTO = loginVo.getMastertMedicalCardDTO();
            if (mastertMedicalCardDTO == null) {
                return "";
            }
            return String.valueOf(mastertMedicalCardDTO.getId());
        }
        return "";
    }

    public String getMasterCardName(){
        if (isLoggedIn()){
            MedicalCardDTO mastertMedicalCardDTO = loginVo.getMastertMedicalCardDTO();
            if (mastertMedicalCardDTO == null) {
                return "";
            }
            if (mastertMedicalCardDTO.getName()!=null){
                return mastertMedicalCardDTO.getName()+"";
            }

        }
        return "";
    }

    public String getCurrentCardId() {
        if (!isLoggedIn()) {
            return "";
        }
        MedicalCardDTO currentMedicalCardDTO = loginVo.getCurrentMedicalCardDTO();
        if (currentMedicalCardDTO == null) {
            return "";
        }
        return String.valueOf(currentMedicalCardDTO.getId());
    }

    /**
     * Null and blank card numbers are both turned into "" before StringUtils2.formatCardNo runs,
     * so the formatter only sees non-blank input.
     */
    public String getCurrentCardNo() {
        if (!isLoggedIn()) {
            return "";
        }
        MedicalCardDTO currentMedicalCardDTO = loginVo.getCurrentMedicalCardDTO();
        if (currentMedicalCardDTO == null) {
            return "";
        }
        if (currentMedicalCardDTO.getCardNo() == null) {
            return "";
        }
        if (BlankCheckUtils.isEmpty(currentMedicalCardDTO.getCardNo())) {
            return "";
        }
        return StringUtils2.formatCardNo(currentMedicalCardDTO.getCardNo());
    }

    /**
     * Reads the session id from the in-memory VO, not from ToastUtils2 storage. It never returns
     * null.
     */
    public String getSessionId() {
        if (isLoggedIn()) {
            if (getLoginVO().getSessionId() == null) {
                return "";
            }
            return getLoginVO().getSessionId();
        }
        return "";
    }


    public String getCurrentSex() {
        if (isLoggedIn()) {
            MedicalCardDTO currentMedicalCardDTO = loginVo.getCurrentMedicalCardDTO();
            if (currentMedicalCardDTO == null) {
                return "";
            }
            if (!StringUtils2.isEmpty(currentMedicalCardDTO.getSex())) {
                return currentMedicalCardDTO.getSex();
            }
        }

        return "";
    }


    /**
     * Only "2" selects the girl avatar. "1", "" and any other value all give the boy avatar.
     */
    public int getAvatarResId() {
        if (TextUtils.equals(getCurrentSex(), "1")) {
            return R.drawable.user_boy_no_shadow;
        } else if (TextUtils.equals(getCurrentSex(), "2")) {
            return R.drawable.user_girl_no_shadow;
        } else {
            return R.drawable.user_boy_no_shadow;
        }
    }

    /**
     * A String switch throws NullPointerException on null; getCurrentSex's own fallbacks return
     * "", which maps to the default text.
     */
    public String getSexText() {
        switch (getCurrentSex()) {
            case "1":
                return "男";
            case "2":
                return "女";
            default:
                return "未知";
        }
    }


    /**
     * Falls back to "ADULT_UPPER50" whenever the tags are missing or empty, including when logged
     * out.
     */
    public String getTags2() {
        if (getLoginVO() != null && getLoginVO().getUserDTO() != null
                && !StringUtils2.isEmpty(getLoginVO().getUserDTO().getTags())) {
            return getLoginVO().getUserDTO().getTags();
        }
        return "ADULT_UPPER50";
    }

    public String getUppUserId() {
        if (isLoggedIn()) {
            MedicalCardDTO currentMedicalCardDTO = loginVo.getCurrentMedicalCardDTO();
            if (currentMedicalCardDTO == null) {
                return "";
            }
            if (currentMedicalCardDTO.getUppUserId() != null) {
                return currentMedicalCardDTO.getUppUserId();
            }
        }

        return "";
    }

    /**
     * Prefers the current card's name and falls back to the account phone formatted by
     * StringUtils2.formatPhone. It gives "" if neither is set.
     */
    public String getDisplayName() {
        if (!isLoggedIn()) {
            return "";
        }

        MedicalCardDTO currentMedicalCardDTO = loginVo.getCurrentMedicalCardDTO();
        if (currentMedicalCardDTO != null && !BlankCheckUtils.isEmpty(currentMedicalCardDTO.getName())) {
            return currentMedicalCardDTO.getName();
        }

        UserDTO userDTO = loginVo.getUserDTO();
        if (userDTO != null && !BlankCheckUtils.isEmpty(userDTO.getPhone())) {
            return StringUtils2.formatPhone(userDTO.getPhone());
        }

        return "";
    }

    public String getCurrentCardName() {
        if (!isLoggedIn()) {
            return "";
        }

        MedicalCardDTO currentMedicalCardDTO = loginVo.getCurrentMedicalCardDTO();
        if (currentMedicalCardDTO != null && !BlankCheckUtils.isEmpty(currentMedicalCardDTO.getName())) {
            return currentMedicalCardDTO.getName();
        }

        return "";
    }

    public boolean isLoggedIn() {
        return loginVo != null;
    }


    /**
     * Defaults to true when logged out or when there is no current card. Otherwise it is true only
     * when the card's sex is "1".
     */
    public boolean isMale() {
        if (!isLoggedIn()) {
            return true;
        }
        MedicalCardDTO currentMedicalCardDTO = loginVo.getCurrentMedicalCardDTO();
        if (currentMedicalCardDTO == null) {
            return true;
        }
        return "1".equals(currentMedicalCardDTO.getSex());
    }


    /**
     * Matches certificate level "02", which getCertLevelText shows as the middle level.
     */
    public boolean isLevelMedium() {
        return isLoggedIn() && loginVo.getUserCardLinkDTO() != null
                && TextUtils.equals(loginVo.getUserCardLinkDTO().getCertLevel(), "02");
    }


    /**
     * Matches certificate level "01", the lowest named level in getCertLevelText.
     */
    public boolean isLevelBasic() {
        return isLoggedIn() && loginVo.getUserCardLinkDTO() != null
                && TextUtils.equals(loginVo.getUserCardLinkDTO().getCertLevel(), "01");
    }

    /**
     * LoginManager uses this right after storing a fresh VO to decide whether to run the follow-up
     * service login.
     */
    public boolean hasCurrentCard() {
        return isLoggedIn() && loginVo.getCurrentMedicalCardDTO() != null;
    }

    /**
     * True only when the account's UserDTO status is exactly "05"; checkCardAndVerify then shows
     * the audit dialog instead of the verify screen.
     */
    public boolean isAuditing() {
        return isLoggedIn() && loginVo.getUserDTO() != null && TextUtils.equals(loginVo.getUserDTO().getStatus(), "05");
    }

    /**
     * Tries raw and normalised forms in four pairings, so an input and a stored id that differ
     * only in their normalisation still match. Empty input is always false.
     */
    public boolean isSameIdNo(String idNo) {
        return !StringUtils2.isEmpty(idNo) &&
                (getIdNo().equals(idNo) || getIdNo().equals(StringUtils2.normalizeIdNo(idNo))
                        || idNo.equals(StringUtils2.normalizeIdNo(getIdNo()))
                        || StringUtils2.normalizeIdNo(idNo).equals(StringUtils2.normalizeIdNo(getIdNo())));
    }


    /** A certificate level is held once real-name verification passed. */
    public boolean isRealNameVerified() {
        return isLoggedIn() && loginVo.getUserCardLinkDTO() != null
                && !TextUtils.isEmpty(loginVo.getUserCardLinkDTO().getCertLevel());
    }

    /**
     * Matches certificate level "03", the level checkAdvancedRealName requires.
     */
    public boolean isLevelAdvanced() {
        return isLoggedIn() && loginVo.getUserCardLinkDTO() != null
                && TextUtils.equals(loginVo.getUserCardLinkDTO().getCertLevel(), "03");
    }


    public boolean hasPassword() {
        return getLoginVO() != null && getLoginVO().getUserDTO() != null
                && getLoginVO().getUserDTO().isSetPassword();
    }

    /**
     * Clears the VO first, which releases CommonUserInfos through setLoginVO, then wipes the
     * persisted token and session id. It logs out of PatientTask only if that task reports a
     * login.
     */
    public void clear() {
        setLoginVO(null);
        ToastUtils2.setUserLoginToken(null);
        ToastUtils2.setSessionId("");
        CommonUserInfos.getInstance().release();
        if (PatientTask.getInstance().isLogin()) {
            PatientTask.getInstance().logout();
        }
    }


    /**
     * The request runs asynchronously, while the local clear and LoginEvent 102 happen
     * immediately, whatever the server later answers.
     */
    public void logout2() {
        ApiClient.requestServiceCached("portal.app.logout", null, false, new ResponseCallback<XBaseResponse>(ApiContext.getInstance()) {
            @Override
            public void onResponse(XBaseResponse response, int statusCode) {

            }

            @Override
            public void onError(Call call, Exception e, int statusCode) {
                e.printStackTrace();
            }
        });
        clear();
        EventBus.getDefault().post(new LoginEvent(102));
    }

    /**
     * Mutates the current card object in place. It does nothing when logged out, when there is no
     * card, or when the card type is null.
     */
    public void setCardStatus(String cardStatus) {

        if (isLoggedIn()) {
            MedicalCardDTO currentMedicalCardDTO = loginVo.getCurrentMedicalCardDTO();
            if (currentMedicalCardDTO == null) {
                return;
            }
            if (currentMedicalCardDTO.getCardType() == null) {
                return ;
            }
            currentMedicalCardDTO.setStatus(cardStatus);
        }

    }

    /**
     * The group prefix is set even for null. The phone comes from the master card when there is
     * one, else from the current card. The user id comes from UserDTO, not from the card.
     */
    public void setLoginVO(LoginVO loginVO) {
        this.loginVo = loginVO;
        CommonUserInfos.getInstance().setGroupPrefix("/xcehc/");
        if (this.loginVo != null) {
            CommonUserInfos.getInstance().setSessionId(this.loginVo.getSessionId());
            if (this.loginVo.getUserDTO() != null) {
                CommonUserInfos.getInstance().setUserId(String.valueOf(this.loginVo.getUserDTO().getId()));
            }
            if (this.loginVo.getCurrentMedicalCardDTO() != null) {
                CommonUserInfos.getInstance().setName(this.loginVo.getCurrentMedicalCardDTO().getName());
                if (this.loginVo.getMastertMedicalCardDTO() != null) {
                    CommonUserInfos.getInstance().setPhone(this.loginVo.getMastertMedicalCardDTO().getPhone());
                } else {
                    CommonUserInfos.getInstance().setPhone(this.loginVo.getCurrentMedicalCardDTO().getPhone());
                }
                CommonUserInfos.getInstance().setCardNo(this.loginVo.getCurrentMedicalCardDTO().getCardNo());
                CommonUserInfos.getInstance().setMedicalCardId(String.valueOf(this.loginVo.getCurrentMedicalCardDTO().getId()));
            }
        } else {
            CommonUserInfos.getInstance().release();
        }
    }

    /**
     * Returns true at once if logged in. Otherwise it optionally toasts, opens LoginActivity
     * carrying medicalIndexDTO, and returns false.
     */
    public boolean checkLoggedIn(Context context, MedicalIndexDTO medicalIndexDTO, boolean toast) {
        if (isLoggedIn()) {
            return true;
        }
        if (toast) {
            ToastHelper2.show(context, "请先登录");
        }
        context.startActivity(LoginActivity.newIntent(context, medicalIndexDTO));
        return false;
    }

    /**
     * Keeps the most recently shown audit dialog; each showAuditDialog call builds a new one.
     */
    private CustomAlertDialog auditDialog;

    /**
     * The dialog cannot be cancelled by back or outside touch and shows only a confirm button.
     */
    public void showAuditDialog(Context context) {
        auditDialog = new CustomAlertDialog.Builder(context)
                .setCancelable2(false)
                .setCanceledOnTouchOutside2(false)
                .setCancelButtonShown(false)
                .setConfirmText("我知道了")
                .setContent("您注册的信息正在审核，预计1-2天，请审核后使用。")
                .create();
        auditDialog.show();
    }

    /**
     * Requires a current card as well as a login, because it goes through checkCardBound with
     * toasts off.
     */
    public boolean checkLogin(Context context) {
        return checkCardBound(context, false);
    }

    /**
     * Three outcomes: not logged in opens login; logged in without a card shows the audit dialog
     * when auditing, else opens real-name verification. It is true only with a current card.
     */
    public boolean checkCardAndVerify(Context context, MedicalIndexDTO parcelable, boolean needToast) {
        if (checkLoggedIn(context, parcelable, needToast)) {
            if (hasCurrentCard()) {
                return true;
            } else {
                if (isAuditing()) {
                    showAuditDialog(context);
                    return false;
                }
                if (needToast) {
                    ToastHelper2.show(context, "请先绑卡");
                }
                context.startActivity(RealNameVerifyMethodActivity.newIntent(context, parcelable));
                return false;
            }
        }
        return false;
    }
    /**
     * 检测登录、检测绑卡
     *
     * @param context    context
     */
    public boolean checkCardBound(Context context, boolean needToast) {
        // Passes a null MedicalIndexDTO, so the launched login or verify screen receives none.
        return checkCardAndVerify(context, null, needToast);
    }

    /**
     * 检测登录、检测高级认证
     *
     * @param context    context
     * @param needToast 是否需要Toast提示
     */
    public boolean checkAdvancedRealName(Context context, boolean needToast) {
        // Returns true only for a logged-in user with a current card at level "03". Every other
        // path returns false.
        if (getInstance().checkCardBound(context, needToast)) {
            if (getInstance().isLevelAdvanced()) {
                return true;
            } else {
                if (needToast) {
                    ToastHelper2.show(context, "请先高级实名认证");
                }
                boolean selfCard = getInstance().isSelfCard();
                RealNameVerifyInfo verifyInfo = new RealNameVerifyInfo(
                        getInstance().getDisplayName(),
                        getInstance().getIdNo(),
                        selfCard ? 1 : 2,
                        1
                );
            }
        }
        return false;
    }

    /**
     * Compares id strings, so while logged out both sides are "" and the result is true.
     */
    public boolean isSelfCard() {
        return getMasterCardId().equals(getCurrentCardId());
    }

    /**
     * medicalCardDTO must be non-null. Its id is turned into a string and compared with
     * getCurrentCardIdValue.
     */
    public boolean isCurrentCard(MedicalCardDTO medicalCardDTO) {
        return getCurrentCardIdValue().equals(String.valueOf(medicalCardDTO.getId()));
    }

    public boolean isMasterCard(MedicalCardDTO medicalCardDTO) {
        return getMasterCardId().equals(String.valueOf(medicalCardDTO.getId()));
    }

    public String getBirthday() {
        if (isLoggedIn()) {
            MedicalCardDTO currentMedicalCardDTO = loginVo.getCurrentMedicalCardDTO();
            if (currentMedicalCardDTO == null) {
                return "";
            }

            if (currentMedicalCardDTO.getBirthday() != null) {
                return currentMedicalCardDTO.getBirthday();
            }

        }
        return "";

    }

    /**
     * Gives the same value as getCurrentCardId and getCurrentCardIdValue.
     */
    public String getCurrentCardIdStr() {
        if (!isLoggedIn()) {
            return "";
        }
        MedicalCardDTO currentMedicalCardDTO = loginVo.getCurrentMedicalCardDTO();
        if (currentMedicalCardDTO == null) {
            return "";
        }
        return String.valueOf(currentMedicalCardDTO.getId());
    }

    public String getEhcCardNo() {
        if (isLoggedIn()) {

            EhcInfo ehcInfoDTO = loginVo.getEhcInfoDTO();
            if (ehcInfoDTO == null) {
                return "";
            }

            if (ehcInfoDTO.getCardNo() != null) {
                return ehcInfoDTO.getCardNo();
            }
        }
        return "";
    }

    /**
     * Guarded by a non-null card type, like getCardStatus and getCardType. String concatenation
     * renders a null status as "null", not "".
     */
    public String getStatus2() {

        if (isLoggedIn()) {
            MedicalCardDTO currentMedicalCardDTO = loginVo.getCurrentMedicalCardDTO();
            if (currentMedicalCardDTO == null) {
                return "";
            }
            if (currentMedicalCardDTO.getCardType() == null) {
                return "";
            }

            return currentMedicalCardDTO.getStatus() + "";
        }
        return "";
    }

    public String getCardStatus() {

        if (isLoggedIn()) {
            MedicalCardDTO currentMedicalCardDTO = loginVo.getCurrentMedicalCardDTO();
            if (currentMedicalCardDTO == null) {
                return "";
            }
            if (currentMedicalCardDTO.getCardType() == null) {
                return "";
            }

            return currentMedicalCardDTO.getCardStatus() + "";
        }
        return "";
    }

    public String getCardType() {

        if (isLoggedIn()) {
            MedicalCardDTO currentMedicalCardDTO = loginVo.getCurrentMedicalCardDTO();
            if (currentMedicalCardDTO == null) {
                return "";
            }
            if (currentMedicalCardDTO.getCardType() == null) {
                return "";
            }

            return currentMedicalCardDTO.getCardType() + "";
        }
        return "";
    }

    /**
     * Takes the user id from the current card, whereas setLoginVO sends UserDTO's id to
     * CommonUserInfos.
     */
    public String getUserId() {
        if (isLoggedIn()) {
            MedicalCardDTO currentMedicalCardDTO = loginVo.getCurrentMedicalCardDTO();
            if (currentMedicalCardDTO == null) {
                return "";
            }
            if (currentMedicalCardDTO.getUserId() == null) {
                return "";
            }

            return currentMedicalCardDTO.getUserId() + "";
        }
        return "";
    }

    /**
     * Checks loginVo directly, which is the same test as isLoggedIn.
     */
    public String getCertLevel2() {
        if (loginVo != null && loginVo.getUserCardLinkDTO() != null) {
            if (!StringUtils2.isEmpty(loginVo.getUserCardLinkDTO().getCertLevel())) {
                return loginVo.getUserCardLinkDTO().getCertLevel();
            }
        }
        return "";
    }

    /**
     * Depends only on having a current card, not on the certificate level.
     */
    public int getRealNameIcon() {
        return getInstance().isLoggedIn()
                && getInstance().hasCurrentCard()
                ? R.drawable.icon_real_name_level_verified
                : R.drawable.icon_real_name_level_unverify;
    }


    /**
     * v0 unless the user is logged in with a card. Then "01" gives v1, "02" v2 and "03" v3; any
     * other level gives v0.
     */
    public int getLevelIcon() {
        if (!getInstance().isLoggedIn()) {
            return R.drawable.icon_level_v0;
        }
        if (!getInstance().hasCurrentCard()) {
            return R.drawable.icon_level_v0;
        }
        if (getInstance().isLevelBasic()) {
            return R.drawable.icon_level_v1;
        }
        if (getInstance().isLevelMedium()) {
            return R.drawable.icon_level_v2;
        }
        if (getInstance().isLevelAdvanced()) {
            return R.drawable.icon_level_v3;
        }
        return R.drawable.icon_level_v0;
    }


    /**
     * A missing or empty level is treated as "00", and unknown codes get the same text as "00".
     * Being logged out has its own text.
     */
    public String getCertLevelText() {
        if (isLoggedIn()) {
            String certLevel;
            if (loginVo.getUserCardLinkDTO() == null || StringUtils2.isEmpty(loginVo.getUserCardLinkDTO().getCertLevel())) {
                certLevel = "00";
            } else {
                certLevel = loginVo.getUserCardLinkDTO().getCertLevel();
            }
            if (TextUtils.equals(certLevel, "00")) {
                return "未认证";
            } else if (TextUtils.equals(certLevel, "01")) {
                return "初级认证";
            } else if (TextUtils.equals(certLevel, "02")) {
                return "中级认证";
            } else if (TextUtils.equals(certLevel, "03")) {
                return "高级认证";
            } else {
                return "未认证";
            }
        } else {
            return "未登录";
        }
    }

    public String getCurrentCardIdValue() {
        if (!isLoggedIn()) {
            return "";
        }
        MedicalCardDTO currentMedicalCardDTO = loginVo.getCurrentMedicalCardDTO();
        if (currentMedicalCardDTO == null) {
            return "";
        }
        return String.valueOf(currentMedicalCardDTO.getId());
    }

    /**
     * Never returns null, which lets isSameIdNo call equals on the result without a check.
     */
    public String getIdNo() {
        if (!isLoggedIn()) {
            return "";
        }
        MedicalCardDTO currentMedicalCardDTO = loginVo.getCurrentMedicalCardDTO();
        if (currentMedicalCardDTO == null) {
            return "";
        }
        if (currentMedicalCardDTO.getIdNo() == null) {
            return "";
        }
        return currentMedicalCardDTO.getIdNo();
    }

    public String getIdType() {
        if (!isLoggedIn()) {
            return "";
        }
        MedicalCardDTO currentMedicalCardDTO = loginVo.getCurrentMedicalCardDTO();
        if (currentMedicalCardDTO == null) {
            return "";
        }
        if (BlankCheckUtils.isEmpty(currentMedicalCardDTO.getIdType())) {
            return "";
        }
        return currentMedicalCardDTO.getIdType();
    }

    /**
     * An empty type from getIdType falls into the default branch, as do codes outside "01" to
     * "08".
     */
    public String getIdTypeText() {
        switch (getIdType()) {
            case "01":
                return "身份证";
            case "02":
                return "居民户口簿";
            case "03":
                return "护照";
            case "04":
                return "军官证";
            case "05":
                return "驾驶证";
            case "06":
                return "港澳通行证";
            case "07":
                return "台湾通行证";
            case "08":
                return "出生证";
            default:
                return "其他证件";
        }
    }

    /**
     * Reads the account phone from UserDTO, unformatted, unlike getDisplayName.
     */
    public String getPhone2() {
        if (isLoggedIn()) {
            UserDTO userDTO = loginVo.getUserDTO();
            if (userDTO == null) {
                return "";
            }
            if (userDTO.getPhone() != null) {
                return userDTO.getPhone();
            }
        }
        return "";
    }

    /**
     * 0 when logged out, 1 when logged in without a current card, 2 when logged in with one.
     */
    public int getLoginState() {
        if (!isLoggedIn()) {
            return 0;
        }
        if (loginVo.getCurrentMedicalCardDTO() == null) {
            return 1;
        }
        return 2;
    }
}
