package contents

/** A content that holds its value directly (app.predicates.ContentTypePredicate, NestedContentPredicate). */
interface SimpleContent
