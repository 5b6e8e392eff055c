/*
 * Mutable static state that HomeActivity reads and rewrites at run time: current plan, counter
 * step per second, plan expiry and pending withdrawal deduction.
 */
package com.examples.etheriummining;

public class Constants {
  public static int CURRENT_PLAN = 0;
  public static long HASH_RATE_SPEED = 1;
  public static long MINUS_WITHDRAWAL_POINT = 0;
  public static long PLAN_EXPIRE_TIME;
  public static String PLAN1 = "plan1";
  public static String PREF_NAME = "Eherium Mining";

  public static String api_key = "YOUR_RAZORPAY_TEST_KEY";
  public static String live_api_key = "YOUR_RAZORPAY_LIVE_KEY";
}
