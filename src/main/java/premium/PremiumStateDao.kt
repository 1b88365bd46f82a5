package premium
/** DAO type of the PremiumState table (key TEXT PK, value INTEGER); no caller needs a member yet. */
interface PremiumStateDao
