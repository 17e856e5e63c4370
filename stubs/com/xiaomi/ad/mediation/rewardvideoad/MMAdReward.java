/*
 * Stand-in for the Xiaomi ad mediation SDK, which cannot be had here (see README).
 */
package com.xiaomi.ad.mediation.rewardvideoad;

/** The reward a watched video earns; the project reads nothing of it. */
public class MMAdReward {
}
