/*
 * Loads two interstitial ads and one rewarded video ad, and passes their load and close events to
 * registered listeners. In init each interstitial gets its ad unit id and a listener. Nothing
 * loads until requestAllAds is called. After that, each click or close asks requestNewInterstitial
 * for the next ad, and it skips an ad that is already loaded or loading. Listeners that register
 * while an ad is already loaded are told at once. The rewarded ad exists only after
 * setupTimeWarpRewarded(activity): its reward callback runs a time warp of Constants.warpTime on
 * expansionLogic, and closing it loads the next one.
 */
package com.dorvira.idlesystem.service

import android.app.Activity
import android.content.Context
import com.dorvira.idlesystem.domain.Constants
import com.dorvira.idlesystem.logic.common.IExpansionLogic
import com.dorvira.idlesystem.logic.providers.TestDeviceProvider
import com.dorvira.idlesystem.service.common.IAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.orhanobut.logger.Logger

/**
 * The context builds both interstitials, incomeAdId and timeWarpId only set their ad unit ids in
 * init, and timeWarpRewardedId is kept for every rewarded load.
 */
open class AdService(context: Context, incomeAdId: String, timeWarpId: String, private val timeWarpRewardedId: String, private val expansionLogic: IExpansionLogic) {
    val doubleIncomeAd : InterstitialAd = InterstitialAd(context)

    val timeWarpAd : InterstitialAd = InterstitialAd(context)

    /**
     * Stays null until setupTimeWarpRewarded runs, and while it is null the safe call in
     * loadTimeWarpRewardedAd does nothing.
     */
    var timeWarpRewarded : RewardedVideoAd? = null

    /**
     * These listeners hear when the double-income interstitial loads or closes.
     */
    val doubleIncomeListeners : MutableList<IAdListener> = mutableListOf()

    val timeWarpListeners: MutableList<IAdListener> = mutableListOf()

    init {
        doubleIncomeAd.adUnitId = incomeAdId
        doubleIncomeAd.adListener = object: AdListener() {
            override fun onAdLoaded() {
                synchronized(doubleIncomeListeners) {
                    // Iterating over a toList copy lets a listener add or remove itself inside
                    // adLoaded without breaking the loop.
                    doubleIncomeListeners.toList().forEach {
                        it.adLoaded()
                    }
                }
            }
            override fun onAdClicked() {
                // The ad is still showing: listeners hear of it from onAdClosed alone.
                requestNewInterstitial(doubleIncomeAd)
            }
            override fun onAdClosed() {
                // The next ad is requested before listeners run, so it is already on its way when
                // they react to the close.
                requestNewInterstitial(doubleIncomeAd)
                doubleIncomeListeners.toList().forEach {
                    it.adClosed()
                }
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                // A failed load is only logged and not retried here, so the next attempt comes
                // from a later click, close or requestAllAds.
                Logger.e("Failed to load : $errorCode")
                super.onAdFailedToLoad(errorCode)
            }
        }

        timeWarpAd.adUnitId = timeWarpId
        timeWarpAd.adListener = object: AdListener() {
            override fun onAdLoaded() {
                synchronized(timeWarpListeners) {
                    timeWarpListeners.toList().forEach {
                        it.adLoaded()
                    }
                }
            }
            override fun onAdClicked() {
                // The ad is still showing: listeners hear of it from onAdClosed alone.
                requestNewInterstitial(timeWarpAd)
            }
            override fun onAdClosed() {
                requestNewInterstitial(timeWarpAd)
                timeWarpListeners.toList().forEach {
                    it.adClosed()
                }
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                Logger.e("Failed to load : $errorCode")
                super.onAdFailedToLoad(errorCode)
            }
        }
    }

    /**
     * This must be called to start the first interstitial loads, because init only configures the
     * ads.
     */
    fun requestAllAds() {
        requestNewInterstitial(doubleIncomeAd)
        requestNewInterstitial(timeWarpAd)
    }

    fun addDoubleIncomeListener(listener: IAdListener) {
        // A listener that registers late is told about an ad that is already loaded, rather than
        // waiting for an onAdLoaded that has already fired.
        if (doubleIncomeAd.isLoaded) {
            listener.adLoaded()
        }
        // The contains check keeps one entry per listener, so each event reaches it once, though
        // adLoaded is sent again on every add while the ad is loaded.
        if (!doubleIncomeListeners.contains(listener))
            doubleIncomeListeners.add(listener)
    }

    fun removeDoubleIncomeListener(listener: IAdListener) {
        doubleIncomeListeners.remove(listener)
    }

    fun addTimeWarpListener(listener: IAdListener) {
        // This works the same way as addDoubleIncomeListener, but for the time-warp interstitial.
        if (timeWarpAd.isLoaded) {
            listener.adLoaded()
        }
        if (!timeWarpListeners.contains(listener))
            timeWarpListeners.add(listener)
    }

    fun removeTimeWarpListener(listener: IAdListener) {
        timeWarpListeners.remove(listener)
    }

    fun isDoubleIncomeAdLoaded() : Boolean {
        return doubleIncomeAd.isLoaded
    }


    /**
     * Needs an Activity, and calling it again replaces both the instance and its listener before
     * starting a load.
     */
    fun setupTimeWarpRewarded(activity: Activity) {
        timeWarpRewarded = MobileAds.getRewardedVideoAdInstance(activity)

        timeWarpRewarded?.rewardedVideoAdListener = object: RewardedVideoAdListener {

            override fun onRewarded(reward: RewardItem?) {
                // Every onRewarded callback grants one warp of Constants.warpTime, whatever the
                // reward item holds.
                expansionLogic.timeWarp(Constants.warpTime, true)
            }

            override fun onRewardedVideoAdOpened() {

            }

            override fun onRewardedVideoStarted() {

            }

            override fun onRewardedVideoAdClosed() {
                // Closing starts the load of the next rewarded video, so one can be ready for the
                // next showing.
                loadTimeWarpRewardedAd()
            }

            override fun onRewardedVideoAdLeftApplication() {
            }

            override fun onRewardedVideoAdLoaded() {
            }

            override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {
                Logger.e("Failed to load rewarded Ad $errorCode")
            }
        }
        loadTimeWarpRewardedAd()
    }

    fun loadTimeWarpRewardedAd() {
        // The request is built the same way as for the interstitials: the fixed test device id
        // plus each id from TestDeviceProvider.
        val testDevices = TestDeviceProvider().devices()
        val requestBuilder = AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        testDevices.forEach {
            requestBuilder.addTestDevice(it)
        }
        timeWarpRewarded?.loadAd(timeWarpRewardedId, requestBuilder.build())
    }

    private fun requestNewInterstitial(interstitialAd : InterstitialAd) {
        // The guard lets calls from click, close and requestAllAds overlap without replacing a
        // ready ad or starting a second load.
        if (!interstitialAd.isLoaded && !interstitialAd.isLoading) {
            val testDevices = TestDeviceProvider().devices()
            val requestBuilder = AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            testDevices.forEach {
                requestBuilder.addTestDevice(it)
            }
            interstitialAd.loadAd(requestBuilder.build())
        }
    }
}
