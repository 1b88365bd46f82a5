package t5

/** The activity base under the name SettingsActivity imports. */
typealias BaseActivity = base.BaseActivity
