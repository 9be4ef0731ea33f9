/*
 * Declares an empty public class that has no declared members.
 */
package com.belnozo.RubikCubeTwo.utils;

public class JoinTheQQGroup {
}
