/*
 * Shows a prepaid wallet home screen according to the user's check result. When the caller's
 * shared flag says nothing is bound yet, it fills the fragment's home list from either the lite or
 * the pro wallet entries, then calls bindHome. It then sets the wallet header views from the email
 * flag and, when that flag is "Y", from a separately fetched KYC audit state. Every view write
 * goes through the fragment's nullable view fields, so views that are missing are skipped.
 */
package com.lorvivan.mall.visaAndMaster.fragment

import android.graphics.Color
import android.view.View

import com.lorvivan.mall.R
import com.lorvivan.mall.entity.UserCheckEntity
import com.lorvivan.mall.utils.PrepaidCheckUtil
import com.lorvivan.mall.utils.StringUtil
import com.lorvivan.mall.view.CommonDialogView
import com.lorvivan.mall.visaAndMaster.entity.PrepaidBaseHomeEntity
import com.lorvivan.mall.visaAndMaster.entity.PrepaidHOMEEntity
import com.lorvivan.mall.visaAndMaster.util.WalletUtil

import kotlin.jvm.internal.Ref

/**
 * The caller owns hasLayout; this class only reads it, so setting it is the caller's job if the
 * home list should be bound only once.
 */
internal class SetHomeWithKycCallback(
  private val hasLayout: Ref.BooleanRef,
  private val fragment: PrepaidWalletFragment,
  private val result: PrepaidBaseHomeEntity?,
) : PrepaidCheckUtil.OnGetInfo {
  
  override fun OnGetUserInfo(userCheckEntity: UserCheckEntity?) {
    if (!hasLayout.element) {
      // Both sides are upper-cased, so "lite" or "Lite" match; a null user or level compares null
      // with "LITE" and falls to the pro branch.
      if ("Lite".uppercase() == userCheckEntity?.level?.uppercase()) {
        // A null result, wallet or lite binds an empty list.
        fragment.homeEntityList = (result?.wallet?.lite as? ArrayList<PrepaidHOMEEntity>) ?: ArrayList()
        // homeEntityList must be assigned before bindHome, which is the call that renders the
        // list.
        fragment.bindHome()
      } else {
        fragment.homeEntityList = (result?.wallet?.pro as? ArrayList<PrepaidHOMEEntity>) ?: ArrayList()
        fragment.bindHome()
      }
    }
    // An existsEmail other than "N" or "Y", including null, leaves every header view as it was.
    if ("N" == userCheckEntity?.existsEmail) {
      fragment.ivQrCode?.setColorFilter(Color.parseColor("#929292"))
      fragment.ivSeeAccount?.visibility = View.GONE
      fragment.tvUsdCurrency?.background = fragment.resources.getDrawable(R.drawable.background_929292_corner_12)
      fragment.accountNumberView?.visibility = View.GONE
      fragment.ivCopy?.visibility = View.GONE
      fragment.tvKycStatus?.text = fragment.activity?.resources?.getString(R.string.kyc_open_title)
    } else if ("Y" == userCheckEntity?.existsEmail) {
      // The KYC state arrives in a callback, so the fragment may have been detached by then.
      PrepaidCheckUtil.getInstance().getKYCStatusOnNew {
        // Fragment.resources needs an attached context and throws otherwise, so a detached
        // fragment returns before touching any view.
        if (!fragment.isAdded) return@getKYCStatusOnNew
        // INIT, WA and REJECT all grey the QR icon and hide the account, eye and copy views; they
        // differ only in the status text, and REJECT also opens a dialog showing it.reason.
        if ("INIT" == it.auditState) {
          fragment.ivQrCode?.setColorFilter(Color.parseColor("#929292"))
          fragment.ivSeeAccount?.visibility = View.GONE
          fragment.tvUsdCurrency?.background = fragment.resources.getDrawable(R.drawable.background_929292_corner_12)
          fragment.accountNumberView?.visibility = View.GONE
          fragment.ivCopy?.visibility = View.GONE
          fragment.tvKycStatus?.text = fragment.activity?.resources?.getString(R.string.kyc_open_title)
        } else if ("WA" == it.auditState) {
          fragment.ivQrCode?.setColorFilter(Color.parseColor("#929292"))
          fragment.ivSeeAccount?.visibility = View.GONE
          fragment.tvUsdCurrency?.background = fragment.resources.getDrawable(R.drawable.background_929292_corner_12)
          fragment.accountNumberView?.visibility = View.GONE
          fragment.ivCopy?.visibility = View.GONE
          fragment.tvKycStatus?.text = fragment.activity?.resources?.getString(R.string.kyc_inreview_status_title)
        } else if ("REJECT" == it.auditState) {
          fragment.ivQrCode?.setColorFilter(Color.parseColor("#929292"))
          fragment.ivSeeAccount?.visibility = View.GONE
          fragment.tvUsdCurrency?.background = fragment.resources.getDrawable(R.drawable.background_929292_corner_12)
          fragment.accountNumberView?.visibility = View.GONE
          fragment.ivCopy?.visibility = View.GONE
          fragment.tvKycStatus?.text = fragment.activity?.resources?.getString(R.string.kyc_audting_fail_title)

          CommonDialogView.showPiPayAudittingFailForPrepaid(
            it.reason,
            PrepaidAuditFailClickListener(fragment)
          )
        } else {
          //已经通过
          fragment.ivQrCode?.setColorFilter(Color.parseColor("#EE4D2D"))
          // Any auditState other than the three above lands here, including a null one.
          fragment.ivSeeAccount?.visibility = View.VISIBLE
          fragment.ivSeeAccount?.setImageResource(R.drawable.icon_copy)

          // isSee chooses between the real balance read from the cached wallet info and a masked
          // "****".
          if (fragment.isSee) {
            //查看明文
            PrepaidCheckUtil.getInstance().getWalletInfoOnCache { info ->
              if (fragment.isKHQRCurrency) {
                //柬币货币的时候显示西柬币号码
                fragment.tvCurrency?.textSize = 28f
                // The KHQR symbol is drawn at 28f and the dollar sign at 18f. The balance comes
                // from the matching entry in multi_wallets and is formatted with "," as the mark
                // and the arguments 3 and 2.
                fragment.tvCurrency?.text = "៛ "
                fragment.tvBalance?.text = StringUtil.formatNumberWithMarkSplit(
                  java.lang.Double.valueOf(WalletUtil.getKHQRWalletType(info?.multi_wallets).balance)
                  , ",", 3, 2
                )
              } else {
                //美元货币的时候显示美金余额
                fragment.tvCurrency?.textSize = 18f
                fragment.tvCurrency?.text = "$ "
                fragment.tvBalance?.text = StringUtil.formatNumberWithMarkSplit(
                  java.lang.Double.valueOf(WalletUtil.getUSDWalletType(info?.multi_wallets).balance)
                  , ",", 3, 2
                )
              }
              // setCurrencyLayout runs only after the symbol and balance text have been written
              // inside the cache callback.
              fragment.setCurrencyLayout()
            }
            fragment.ivEyeSee?.setImageResource(R.drawable.icon_eye_close)
          } else {
            //查看密文
            if (fragment.isKHQRCurrency) {
              //柬币货币的时候显示西柬币号码
              fragment.tvCurrency?.textSize = 28f
              fragment.tvCurrency?.text = "៛ "
              fragment.tvBalance?.text = "****"
            } else {
              //美元货币的时候显示美金余额
              fragment.tvCurrency?.textSize = 18f
              fragment.tvCurrency?.text = "$ "
              fragment.tvBalance?.text = "****"
            }
            // The masked path needs no cache lookup, so the layout is refreshed straight away.
            fragment.setCurrencyLayout()
            fragment.ivEyeSee?.setImageResource(R.drawable.icon_see)
          }
          fragment.bindCurrencyUI()
          fragment.tvKhrCurrency?.visibility = View.VISIBLE
          fragment.accountNumberView?.visibility = View.VISIBLE
          fragment.ivQrCode?.visibility = View.VISIBLE
          // The copy icon stays hidden here even though the account number is shown.
          fragment.ivCopy?.visibility = View.GONE
          fragment.tvAccount?.visibility = View.VISIBLE
          PrepaidCheckUtil.getInstance().getWalletInfoOnCache {
            // When the cached info is null, the account text is left unchanged.
            if (it != null) {
              fragment.tvAccount?.text = StringUtil.getStringPlace(it.wallet?.accountNumber)
            }
          }
          // A passed audit clears any status text left over from an earlier state.
          fragment.tvKycStatus?.text = ""
        }
      }
    }
  }
}
