package app.cpd.db

import cpd.CpdEntity

/**
 * The saved CPD modules with these ids, typed (the DAO's getByIds: loadPostsByIds gives the rows
 * untyped).
 */
fun FeedDataSource.getByIds(ids: IntArray): List<CpdEntity> = loadPostsByIds(ids).map { it as CpdEntity }
