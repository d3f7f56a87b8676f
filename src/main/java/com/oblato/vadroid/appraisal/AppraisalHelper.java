/*
 * Answers yes/no questions about what the current user may do with an appraisal, combining feature
 * flags from the Enrollment with the appraisal's status, ownership and centralized-appraising
 * state. Several checks build on one another: isComplete needs isLoaded; canFinalize,
 * canBumpAppraisal and canCopy need canSave; and canSave relies on belongsToMe for users who may
 * only save their own appraisals. The HQ and group-store checks also read the global client type,
 * so they answer differently when it is 0.
 */
package com.oblato.vadroid.appraisal;

import com.oblato.vadroid.VaDroid;
import com.oblato.vadroid.enrollment.Enrollment;
import com.oblato.vadroid.model.appraisals.Appraisal;
import com.oblato.vadroid.model.appraisals.AppraisalCentralizedStatus;
import com.oblato.vadroid.model.appraisals.AppraisalResponse;
import com.oblato.vadroid.model.appraisals.AppraisalStatus;
import com.oblato.vadroid.model.enrollment.Feature;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.commons.lang3.StringUtils;

public class AppraisalHelper {

    /**
     * A stub appraisal counts as not loaded, the same as null.
     */
    public static boolean isLoaded(Appraisal appraisal) {
        return appraisal != null && !appraisal.isStub();
    }

    public static boolean isComplete(Appraisal appraisal) {
        return isLoaded(appraisal) && appraisal.getStatus() == AppraisalStatus.COMPLETED;
    }

    /**
     * Ownership holds when the user created the appraisal or is its original salesperson. Being
     * the original appraiser counts only for users with APPRAISAL_APPRAISE. ObjectUtils.equals
     * compares null-safely, so missing ids do not throw.
     */
    private static boolean belongsToMe(Enrollment enrollment, Appraisal appraisal) {
        boolean isSysUser = enrollment.hasAccess(Feature.APPRAISAL_APPRAISE);
        return 
                ObjectUtils.equals(appraisal.getCreatedById(), enrollment.getUser().getId()) ||
                ObjectUtils.equals(appraisal.getOriginalSalespersonId(), enrollment.getUser().getId()) ||
                (isSysUser && ObjectUtils.equals(appraisal.getOriginalAppraiserId(), enrollment.getUser().getId()));
    }

    /**
     * This reads as saveAny || (saveMine && belongsToMe) because && binds tighter.
     * APPRAISAL_SAVE_ANY alone is enough and also implies saveMine, and ownership is checked only
     * when it is absent. For example, a user with only APPRAISAL_SAVE_MINE can save an appraisal
     * they created but not one created by someone else.
     */
    public static boolean canSave(Enrollment enroll, Appraisal app) {
        boolean saveAny = enroll.hasAccess(Feature.APPRAISAL_SAVE_ANY);
        boolean saveMine = saveAny || enroll.hasAccess(Feature.APPRAISAL_SAVE_MINE);
        return
                saveAny ||
                saveMine && belongsToMe(enroll, app);
    }

    public static boolean canFinalize(Enrollment enroll, Appraisal app) {
        return enroll.hasAccess(Feature.APPRAISAL_SAVE_AS_FINALIZED) && canSave(enroll, app);
    }

    /**
     * The null checks come first so short-circuiting keeps the later calls from dereferencing a
     * missing response or appraisal. Reopening also needs a completed appraisal, appraise access
     * and the response's reopen flag.
     */
    public static boolean canReopen(Enrollment enroll, AppraisalResponse appraisalResponse) {
        return
                appraisalResponse != null &&
                        appraisalResponse.getAppraisal() != null &&
                        AppraisalStatus.COMPLETED == appraisalResponse.getAppraisal().getStatus() &&
                        enroll.hasAccess(Feature.APPRAISAL_APPRAISE) &&
                        appraisalResponse.getCanReopenAppraisal();
    }

    /**
     * This has the same gate as canCopy, and it also needs appraise access, excludes
     * CLIENT_RED_WAGON users and requires the response to report the bump system in use.
     */
    public static boolean canBumpAppraisal(Enrollment enroll, AppraisalResponse appraisalResponse) {
        return appraisalResponse != null &&
                appraisalResponse.getAppraisal() != null &&
                canSave(enroll, appraisalResponse.getAppraisal()) &&
                AppraisalStatus.COMPLETED == appraisalResponse.getAppraisal().getStatus() &&
                enroll.hasAccess(Feature.APPRAISAL_APPRAISE) &&
                !enroll.hasAccess(Feature.CLIENT_RED_WAGON) &&
                appraisalResponse.getUseBumpSystem();
    }

    public static boolean canDeleteUndelete(Enrollment enroll, Appraisal app) {
        return enroll.hasAccess(Feature.CLIENT_RED_WAGON);
    }

    public static boolean canCopy(Enrollment enroll, AppraisalResponse appraisalResponse) {
        return appraisalResponse != null &&
                appraisalResponse.getAppraisal() != null &&
                canSave(enroll, appraisalResponse.getAppraisal()) &&
                AppraisalStatus.COMPLETED == appraisalResponse.getAppraisal().getStatus() &&
                appraisalResponse.getCanCopyAppraisal();
    }

    /**
     * Counts pipe-separated entries, and null or empty input gives 0. String.split drops trailing
     * empty entries, so "a|b|c" gives 3, "a|b|" gives 2 and "|a" gives 2.
     */
    public static int getTagCount(String tagList) {
        int tagCount = 0;
        if (!StringUtils.isEmpty(tagList)) {
            String[] tags = tagList.split("\\|");
            tagCount = tags.length;
        }
        return tagCount;
    }

    /**
     * True for STOCKING2_0 holders, or for STOCKING_CALCULATE_STRATEGY holders only when the
     * client type is 0.
     */
    public static boolean showReportCard(Enrollment enroll) {
        boolean mintSubscriber = enroll.hasAccess(Feature.STOCKING2_0);
        boolean fullSubscriber = enroll.hasAccess(Feature.STOCKING_CALCULATE_STRATEGY) && VaDroid.ClientType.CLIENT_TYPE == 0;
        return mintSubscriber || fullSubscriber;
    }

    /**
     * Used to determine if an appraisal is eligible to be submitted for Hq Appraisal
     */
    public static boolean canSubmitToHqAppraise(Enrollment enroll, Appraisal appraisal) {
        // Requires a client type other than 0 and a loaded, not-yet-completed appraisal still in
        // NONE, so one already sent to HQ cannot be submitted again.
        return
                VaDroid.ClientType.CLIENT_TYPE != 0 &&
                        isLoaded(appraisal) &&
                        !isComplete(appraisal) &&
                        enroll.hasAccess(Feature.APPRAISAL_CENTRALIZED_APPRAISING) &&
                        enroll.hasAccess(Feature.APPRAISAL_APPRAISE) &&
                        appraisal.getCentralized() == AppraisalCentralizedStatus.NONE;
    }

    /**
     * Used to determine if an appraisal submitted for Hq Appraisal can be reviewed by an HQ appraiser
     */
    public static boolean canHqReview(Enrollment enroll, Appraisal appraisal) {
        // This is the same gate as submission, except that the user must be an HQ appraiser and
        // the appraisal must already be in HQ_APPRAISE.
        return
                VaDroid.ClientType.CLIENT_TYPE != 0 &&
                        isLoaded(appraisal) &&
                        !isComplete(appraisal) &&
                        enroll.hasAccess(Feature.APPRAISAL_CENTRALIZED_APPRAISING) &&
                        enroll.hasAccess(Feature.APPRAISAL_HQ_APPRAISER) &&
                        appraisal.getCentralized() == AppraisalCentralizedStatus.HQ_APPRAISE;
    }

    /**
     * Used to determine if an HQ reviewed appraisal can be accepted or rejected
     */
    public static boolean canAcceptRejectHqAppraise(Enrollment enroll, Appraisal appraisal) {
        // Unlike the two checks above, this one skips isLoaded, so the appraisal must be non-null
        // before calling.
        return
                VaDroid.ClientType.CLIENT_TYPE != 0 &&
                        enroll.hasAccess(Feature.APPRAISAL_CENTRALIZED_APPRAISING) &&
                        enroll.hasAccess(Feature.APPRAISAL_APPRAISE) &&
                        enroll.hasAccess(Feature.APPRAISAL_MULTIPLE_USER_SUPPORT) &&
                        appraisal.getCentralized() == AppraisalCentralizedStatus.HQ_REVIEWED;
    }

    /**
     * Used to determine group stores visibility
     */
    public static boolean canSeeGroupStores(Enrollment enroll, Appraisal appraisal) {
        // Any one of three conditions grants visibility, each only for client types other than 0.
        // The first is a centralized-appraising user viewing an HQ_REVIEWED appraisal, the second
        // a centralized-appraising HQ appraiser, and the third any sister-store-appraising user.
        return
                VaDroid.ClientType.CLIENT_TYPE != 0 && (
                        (enroll.hasAccess(Feature.APPRAISAL_CENTRALIZED_APPRAISING) && appraisal.getCentralized() != null && appraisal.getCentralized() == AppraisalCentralizedStatus.HQ_REVIEWED) ||
                                (enroll.hasAccess(Feature.APPRAISAL_CENTRALIZED_APPRAISING) && enroll.hasAccess(Feature.APPRAISAL_HQ_APPRAISER)) ||
                                (enroll.hasAccess(Feature.APPRAISAL_SISTER_STORE_APPRAISING))
                );
    }

    /**
     * Used to determine if an appraisal can be requested from a sister store
     */
    public static boolean canRequestSisterStore(Enrollment enroll) {
        // Ignores the appraisal and the client type. It is true for an HQ appraiser with
        // centralized appraising, or for an appraiser with sister-store appraising.
        return (enroll.hasAccess(Feature.APPRAISAL_HQ_APPRAISER) && enroll.hasAccess(Feature.APPRAISAL_CENTRALIZED_APPRAISING))
                || (enroll.hasAccess(Feature.APPRAISAL_APPRAISE) && enroll.hasAccess(Feature.APPRAISAL_SISTER_STORE_APPRAISING));
    }

}
