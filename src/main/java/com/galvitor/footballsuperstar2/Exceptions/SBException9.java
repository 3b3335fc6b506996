package com.galvitor.footballsuperstar2.Exceptions;

// Thrown by LeagueActivity.refreshTitle for breadcrumb 9 (UserManager.sbTest); the class name is the breadcrumb.
public class SBException9 extends RuntimeException {
}
