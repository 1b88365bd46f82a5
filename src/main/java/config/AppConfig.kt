/*
 * Gives the type j6.SettingsStore a second name, AppConfig, in package config.
 */
package config
typealias AppConfig = j6.SettingsStore
