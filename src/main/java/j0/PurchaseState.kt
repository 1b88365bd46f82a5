package j0

/** The purchase view model's state holder (a project class under an obfuscated-looking name); nothing reads it yet. */
class PurchaseState
