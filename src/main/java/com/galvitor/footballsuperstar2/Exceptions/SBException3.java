package com.galvitor.footballsuperstar2.Exceptions;

// Thrown by LeagueActivity.refreshTitle for breadcrumb 3 (UserManager.sbTest); the class name is the breadcrumb.
public class SBException3 extends RuntimeException {
}
