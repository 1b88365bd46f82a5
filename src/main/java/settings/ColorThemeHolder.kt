/*
 * Names j6.ThemeColors.Companion ColorThemeHolder for the settings package.
 */
package settings

typealias ColorThemeHolder = j6.ThemeColors.Companion
