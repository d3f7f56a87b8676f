package com.oblato.vadroid.util.dchelper;

import com.oblato.vadroid.model.competitivesets.CompetitiveRelation;

public class CompetitiveRelationUtil {

   /**
    * Whether the competitive relation means the vehicle is the current user's target or already mine.
    *
    * @param relation the competitive relation
    * @return whether they are mine or my targets
    */
   public static boolean isMine(CompetitiveRelation relation) {
      // A null or any other relation returns false. == on enum constants never throws on null.
      return (relation == CompetitiveRelation.OWNED_BY_ME) || (relation == CompetitiveRelation.MY_TARGET);
   }
}
