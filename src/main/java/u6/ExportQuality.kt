package u6

/**
 * One export quality choice the export quality list shows (the list binds no field of it).
 */
class ExportQuality
